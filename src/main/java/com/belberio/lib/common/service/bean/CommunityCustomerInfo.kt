/*
 * Customer name tied to a community id; both fields start as null, and only the name is exposed.
 */
package com.belberio.lib.common.service.bean

import java.io.Serializable

class CommunityCustomerInfo : Serializable {
    /**
     * communityId has no getter but still takes part in equals, hashCode and toString. As a
     * result, two records with the same name in different communities are not equal.
     */
    private var communityId: String? = null
    private var custName: String? = null

    fun getCustName() = custName

    /**
     * See [java.lang.Object.equals]
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommunityCustomerInfo) return false
        return communityId == other.communityId && custName == other.custName
    }

    /**
     * See [java.lang.Object.hashCode]
     */
    override fun hashCode(): Int {
        var result = communityId?.hashCode() ?: 0
        result = 31 * result + (custName?.hashCode() ?: 0)
        return result
    }

    /**
     * See [java.lang.Object.toString]
     */
    override fun toString(): String {
        return "CommunityCustomerInfo(communityId=$communityId, custName=$custName)"
    }
}
