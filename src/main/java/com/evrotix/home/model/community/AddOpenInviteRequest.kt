/*
 * Carries the fields of an open invite request: community, visit type, frequency, date, optional
 * weekday, time window, pass mode and access level. Every property is private and tagged with a
 * Gson @SerializedName, so it can only be read through JSON serialization and toString. Equality
 * compares all nine values.
 */
package com.evrotix.home.model.community

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AddOpenInviteRequest(
        //社区id
        @SerializedName("communityId")
        private val communityId: String,
        //单次或长期
        @SerializedName("visitType")
        private val visitType: Int,
        //频率类型
        @SerializedName("frequencyType")
        private val frequencyType: Int,
        //日期
        @SerializedName("visitDate")
        private val visitDate: String,
        //每周几
        @SerializedName("weekDay")
        private val weekDay: Int?,
        //开始时间
        @SerializedName("startTime")
        private val startTime: String,
        //结束时间
        @SerializedName("endTime")
        private val endTime: String,
        //模式
        @SerializedName("passMode")
        private val passMode: Int,
        //权限
        @SerializedName("accessAuth")
        private val accessAuth: Int,
) : Serializable {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddOpenInviteRequest) return false

        if (communityId != other.communityId) return false
        if (visitType != other.visitType) return false
        if (frequencyType != other.frequencyType) return false
        if (visitDate != other.visitDate) return false
        if (weekDay != other.weekDay) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (passMode != other.passMode) return false
        if (accessAuth != other.accessAuth) return false

        return true
    }

    override fun hashCode(): Int {
        var result = communityId.hashCode()
        // Int fields are added directly, because an Int's hash is its own value; for example,
        // visitType 1 after a running result r gives 31*r + 1.
        result = 31 * result + visitType
        result = 31 * result + frequencyType
        result = 31 * result + visitDate.hashCode()
        // A null weekDay hashes as 0, the same as weekDay 0, although equals still tells the two
        // apart.
        result = 31 * result + (weekDay?.hashCode() ?: 0)
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + passMode
        result = 31 * result + accessAuth
        return result
    }

    override fun toString(): String {
        return "AddOpenInviteRequest(communityId=$communityId, visitType=$visitType, frequencyType=$frequencyType, visitDate=$visitDate, weekDay=$weekDay, startTime=$startTime, endTime=$endTime, passMode=$passMode, accessAuth=$accessAuth)"
    }


}
