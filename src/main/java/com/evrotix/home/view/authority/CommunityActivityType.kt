/*
 * Maps the two activity kinds to the integer codes 0 and 1.
 */
package com.evrotix.home.view.authority

/**
 * @properties type Int
 */
enum class CommunityActivityType(val type: Int) {
    /**
     * Each code equals the constant's ordinal here.
     */
    COMMUNITY_ACTIVITY(0), PROFILE_ACTIVITY(1);
}
