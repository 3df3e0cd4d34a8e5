/*
 * Holds one occupant's data for parking features and decides from its status and type codes
 * whether that occupant counts as verified or pending. displayName puts the label that
 * ResidentTypeMapper gives for custType before the name. equals, hashCode and toString cover all
 * eight fields, including the private authId and authStatus.
 */
package com.belberio.lib.common.service.bean

import app.parking.model.ResidentTypeMapper
import java.io.Serializable

/**
 * 停车相关的住户信息
 */
class ParkingCustomerInfo : Serializable {

    private val authId: String? = null // 认证 ID

    val custId: String? = null // 住户 id

    val custType: Int? = null // 住户类型

    val custName: String? = null // 住户名称

    private val authStatus: Int? = null // 认证状态

    val phoneType: Int? = null // 联系方式类型

    val contactInformation: String? = null // 联系方式

    val avatarUrl: String? = null // 头像地址

    val displayName: String
        // 住户展示信息
        get() = ResidentTypeMapper.typeToLabel(custType) + " " + custName

    /**
     * 按认证类型判断住户是否已认证
     */
    fun isAuthorizedCustomer(authType: Int?): Boolean {
        // Both branches need authStatus 2. authType 1 accepts custType 2 or 3, authType 0 also
        // accepts 1, and any other or null authType gives false. For example, custType 1 with
        // status 2 is true for authType 0 and false for authType 1.
        return when (authType) {
            1 -> authStatus == 2 && (custType == 2 || custType == 3)
            0 -> authStatus == 2 && (custType == 1 || custType == 2 || custType == 3)
            else -> false
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParkingCustomerInfo) return false

        if (authId != other.authId) return false
        if (custId != other.custId) return false
        if (custType != other.custType) return false
        if (custName != other.custName) return false
        if (authStatus != other.authStatus) return false
        if (phoneType != other.phoneType) return false
        if (contactInformation != other.contactInformation) return false
        if (avatarUrl != other.avatarUrl) return false

        return true
    }

    /**
     * Null fields hash as 0, and the fields follow the same order as in equals.
     */
    override fun hashCode(): Int {
        var result = authId?.hashCode() ?: 0
        result = 31 * result + (custId?.hashCode() ?: 0)
        result = 31 * result + (custType?.hashCode() ?: 0)
        result = 31 * result + (custName?.hashCode() ?: 0)
        result = 31 * result + (authStatus?.hashCode() ?: 0)
        result = 31 * result + (phoneType?.hashCode() ?: 0)
        result = 31 * result + (contactInformation?.hashCode() ?: 0)
        result = 31 * result + (avatarUrl?.hashCode() ?: 0)
        return result
    }


    /**
     * Status 1 means pending here, while 2 is the approved value tested in isAuthorizedCustomer.
     */
    fun isAuthStatusPending(): Boolean = authStatus == 1

    override fun toString(): String {
        return "ParkingCustomerInfo(authId=$authId, custId=$custId, custType=$custType, custName=$custName, authStatus=$authStatus, phoneType=$phoneType, contactInformation=$contactInformation, avatarUrl=$avatarUrl)"
    }


}
