/*
 * Holds one community that a customer has added: the community and customer ids, the community
 * name, a creation time and an existProperty flag that starts false. The four string fields are
 * lateinit, so equals, hashCode and toString throw UninitializedPropertyAccessException until each
 * of them has been set.
 */
package com.evrotix.home.model.community

import java.io.Serializable

/**
 * FileName: AddedCommunityInfo.kt
 * Description: data class to represent info of added community
 */
class AddedCommunityInfo : Serializable {
    //小区id
    lateinit var communityId: String

    //小区名称
    lateinit var communityName: String

    //客户id
    lateinit var custId: String

    //创建时间
    lateinit var createTime: String

    //是否存在物业
    var existProperty = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddedCommunityInfo) return false
        if (communityId != other.communityId) return false
        if (communityName != other.communityName) return false
        if (custId != other.custId) return false
        if (createTime != other.createTime) return false
        // This line is reached only when all four strings match, so the result is true exactly
        // when existProperty also matches.
        return if (existProperty != other.existProperty) false else true
    }

    override fun hashCode(): Int {
        var result = communityId.hashCode()
        result = 31 * result + communityName.hashCode()
        result = 31 * result + custId.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + existProperty.hashCode()
        return result
    }

    override fun toString(): String {
        return "AddedCommunityInfo(communityId=$communityId, communityName=$communityName, custId=$custId, createTime=$createTime, existProperty=$existProperty)"
    }

}
