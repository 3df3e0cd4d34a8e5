/*
 * Lists the kinds of community activity, each keyed by a string type code.
 */
package com.evrotix.home.model.home

/**
 * 社区活动类型
 */
enum class CommunityActivityType(val type: String) {
    COMMUNITY_ACTIVITY("0"), // 社区活动
    PROFILE_ACTIVITY("1"),
    ;
}
