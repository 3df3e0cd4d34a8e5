/*
 * Request body naming an API type and an optional community list, built through create. Equals and
 * hashCode compare both values, the list by content.
 */
package com.belberio.lib.common.service.bean

import java.io.Serializable

class CheckCommunityRequest(
    private val apiType: String,
    private val communityIds: List<String>?
) : Serializable {
    companion object {
        /**
         * A single community becomes a one-element list, while omitting it leaves communityIds
         * null rather than empty. For example, create("x") gives apiType "x" and communityIds
         * null.
         */
        fun create(apiType: String, community: String? = null) =
            CheckCommunityRequest(apiType, if (community != null) listOf(community) else null)
    }

    /**
     * See [java.lang.Object.equals]
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckCommunityRequest) return false
        return apiType == other.apiType && communityIds == other.communityIds
    }

    /**
     * See [java.lang.Object.hashCode]
     */
    override fun hashCode(): Int {
        var result = apiType.hashCode()
        result = 31 * result + (communityIds?.hashCode() ?: 0)
        return result
    }

    /**
     * See [java.lang.Object.toString]
     */
    override fun toString(): String {
        return "CheckCommunityRequest(apiType=$apiType, communityIds=$communityIds)"
    }
}
