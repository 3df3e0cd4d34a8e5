/*
 * Holds a customer's identity, house, authentication and contact data as one serializable object.
 * The two status checks read the integer codes authStatus and custType. equals, hashCode and
 * toString each cover all fifteen fields, private ones included. Every lateinit String must be
 * assigned before any of those three runs, because reading an unset one throws
 * UninitializedPropertyAccessException.
 */
package com.belberio.lib.common.service.bean

import java.io.Serializable

class CustomerInfo: Serializable {

    lateinit var custId: String
    lateinit var authId: String
    lateinit var custHouseId: String
    lateinit var custName: String
    var avatarUrl: String? = null
    var contactInformation: String? = null
    var custType: Int = 0
    // 0 未认证 1已认证
    var authStatus: Int = 0
    // 是否注册：0 未注册 1已注册
    private var isRegister = 0
    private lateinit var mobileNumber: String
    private lateinit var authCommunityName: String
    private lateinit var authHouseInfo: String
    lateinit var rentingTime: String
    lateinit var deadline: String
    var phoneType: Int = 0

    /**
     * True only for exactly 1; 0 and any other code read as not authenticated.
     */
    fun isAuthPassed(): Boolean = authStatus == 1

    /**
     * Needs both authentication and a non-zero custType: authStatus 1 with custType 0 gives false,
     * authStatus 1 with custType 2 gives true.
     */
    fun isVerified(): Boolean = isAuthPassed() && custType != 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomerInfo) return false

        if (custId != other.custId) return false
        if (authId != other.authId) return false
        if (custHouseId != other.custHouseId) return false
        if (custName != other.custName) return false
        if (avatarUrl != other.avatarUrl) return false
        if (contactInformation != other.contactInformation) return false
        if (custType != other.custType) return false
        if (authStatus != other.authStatus) return false
        if (isRegister != other.isRegister) return false
        if (mobileNumber != other.mobileNumber) return false
        if (authCommunityName != other.authCommunityName) return false
        if (authHouseInfo != other.authHouseInfo) return false
        if (rentingTime != other.rentingTime) return false
        if (deadline != other.deadline) return false
        if (phoneType != other.phoneType) return false

        return true
    }

    /**
     * Folds the fields in the same order as equals with the multiplier 31, letting Int overflow
     * wrap. A null avatarUrl or contactInformation adds 0, and the Int fields add their raw value,
     * so equal objects always hash alike.
     */
    override fun hashCode(): Int {
        var result = custId.hashCode()
        result = 31 * result + authId.hashCode()
        result = 31 * result + custHouseId.hashCode()
        result = 31 * result + custName.hashCode()
        result = 31 * result + (avatarUrl?.hashCode() ?: 0)
        result = 31 * result + (contactInformation?.hashCode() ?: 0)
        result = 31 * result + custType
        result = 31 * result + authStatus
        result = 31 * result + isRegister
        result = 31 * result + mobileNumber.hashCode()
        result = 31 * result + authCommunityName.hashCode()
        result = 31 * result + authHouseInfo.hashCode()
        result = 31 * result + rentingTime.hashCode()
        result = 31 * result + deadline.hashCode()
        result = 31 * result + phoneType
        return result
    }

    override fun toString(): String {
        return "CustomerInfo(custId=$custId, authId=$authId, custHouseId=$custHouseId, custName=$custName, avatarUrl=$avatarUrl, contactInformation=$contactInformation, custType=$custType, authStatus=$authStatus, isRegister=$isRegister, mobileNumber=$mobileNumber, authCommunityName=$authCommunityName, authHouseInfo=$authHouseInfo, rentingTime=$rentingTime, deadline=$deadline, phoneType=$phoneType)"
    }
}
