/*
 * Describes a community record: its id and name, five Int attributes that start at 0, an
 * infoIntegrity string, and creation and update times. Equality and hashing cover all ten fields,
 * so two records for the same community that differ only in updateTime are unequal.
 */
package com.evrotix.home.model.community

import java.io.Serializable

/**
 * 小区信息
 */
class CommunityInfo : Serializable {
    // 小区id
    lateinit var communityId: String

    //小区名称
    lateinit var communityName: String

    //物业公司名称
    var companyName = 0

    //物业形态
    var propertyForm = 0

    //信息来源
    var communitySource = 0

    //是否自营
    var crlandDeveloped = 0

    //小区状态
    var communityStatus = 0

    //小区信息完善程度
    lateinit var infoIntegrity: String

    //创建时间
    lateinit var createTime: String

    //更新时间
    lateinit var updateTime: String

    /**
     * Each lateinit string is read only after the earlier fields have matched, and reading one
     * that was never set throws UninitializedPropertyAccessException.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommunityInfo) return false

        if (communityId != other.communityId) return false
        if (communityName != other.communityName) return false
        if (companyName != other.companyName) return false
        if (propertyForm != other.propertyForm) return false
        if (communitySource != other.communitySource) return false
        if (crlandDeveloped != other.crlandDeveloped) return false
        if (communityStatus != other.communityStatus) return false
        if (infoIntegrity != other.infoIntegrity) return false
        if (createTime != other.createTime) return false
        if (updateTime != other.updateTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = communityId.hashCode()
        result = 31 * result + communityName.hashCode()
        // companyName is an Int here, so like the other Int attributes it is added to the hash as
        // its own value.
        result = 31 * result + companyName
        result = 31 * result + propertyForm
        result = 31 * result + communitySource
        result = 31 * result + crlandDeveloped
        result = 31 * result + communityStatus
        result = 31 * result + infoIntegrity.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + updateTime.hashCode()
        return result
    }

    /**
     * Prints every field, so it also throws if any lateinit string is still unset.
     */
    override fun toString(): String {
        return "CommunityInfo(communityId=$communityId, communityName=$communityName, companyName=$companyName, propertyForm=$propertyForm, communitySource=$communitySource, crlandDeveloped=$crlandDeveloped, communityStatus=$communityStatus, infoIntegrity=$infoIntegrity, createTime=$createTime, updateTime=$updateTime)"
    }


}
