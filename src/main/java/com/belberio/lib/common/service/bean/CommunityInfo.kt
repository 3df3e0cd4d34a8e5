/*
 * Holds a community's id and name as a serializable value whose equality, hash and text form all
 * come from those two strings.
 */
package com.belberio.lib.common.service.bean

import java.io.Serializable

/**
 * 小区信息
 */
class CommunityInfo(
    var communityId: String,
    var communityName: String
): Serializable {
    /**
     * Checks length only, so a name of a single space still counts as filled.
     */
    fun isComplete(): Boolean = communityId.isNotEmpty() && communityName.isNotEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommunityInfo) return false

        if (communityId != other.communityId) return false
        if (communityName != other.communityName) return false

        return true
    }

    /**
     * Uses the same two fields as equals, so equal objects share a hash; id "a" and name "b" give
     * 31*97+98 = 3105.
     */
    override fun hashCode(): Int {
        var result = communityId.hashCode()
        result = 31 * result + communityName.hashCode()
        return result
    }

    override fun toString(): String {
        return "[$communityId $communityName]"
    }
}
