/*
 * Serializable body carrying a single community id; two requests are equal exactly when their ids
 * match.
 */
package com.evrotix.home.api.bean

import java.io.Serializable

class CommunityDeleteRequest(private val communityId: String) : Serializable{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommunityDeleteRequest) return false

        if (communityId != other.communityId) return false

        return true
    }

    /**
     * Delegates to the id's hash so that the result stays consistent with equals.
     */
    override fun hashCode(): Int {
        return communityId.hashCode()
    }

    override fun toString(): String {
        return "CommunityDeleteRequest(communityId=$communityId)"
    }
}
