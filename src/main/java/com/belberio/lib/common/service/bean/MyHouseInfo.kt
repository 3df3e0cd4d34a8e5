/*
 * Describes one house the user has applied to verify, with its occupants and any split sub-houses,
 * and turns the raw codes into yes/no checks for callers. The verification checks read authType,
 * the string authStatus and splitHouses. A non-empty splitHouses list makes both isAuthorized and
 * hasVerifiedCustomer true whatever the status is. equals, hashCode and toString cover every
 * field, including the private ones and the mutable bunkHouses.
 */
package com.belberio.lib.common.service.bean

import com.belberio.lib.common.adapter.bean.CheckedItem
import java.io.Serializable

class MyHouseInfo : Serializable {
    /**
     * Private, and read here only by equals, hashCode and toString, as are the three counts below.
     */
    private val userId: String = ""

    val authCommunityId: String = ""   // 认证小区id
    val authHouseId: String = ""       // 房屋id
    val authHouseInfo: String = ""     // 房屋信息
    val authHouseType: Int = 0       // 房屋类型
    val authType: Int = 0        // 认证类型
    /**
     * Compared as a string: "2" counts as approved in isAuthorized, hasVerifiedCustomer and
     * isAuthApproved.
     */
    private val authStatus: String = ""  // 认证状态
    val customerInfos: List<CustomerInfo>? = null // 住户信息

    private val houseNumber: Int = 0    // 房屋数量
    private val authNumber: Int = 0     // 已认证数量
    private val applyNumber: Int = 0    // 待申请数量

    val splitHouses: List<BunkHouseInfo>? = null     // 分割的房屋数据
    /**
     * The only mutable field. Because equals and hashCode include it, changing it changes the hash
     * of an instance already stored in a hashed collection.
     */
    var bunkHouses: List<CheckedItem<BunkHouseInfo>>? = null

    val houseInfo: String
        get() = authHouseInfo

    val isAuthorized: Boolean
        // 是否认证成功
        get() {
            // Only authType 0 can be approved by status alone. For example, authType 1 with
            // authStatus "2" and no split houses gives false.
            return if (authType == 0 && authStatus == "2") {
                true
            } else {
                hasSplitHouses()
            }
        }

    val hasVerifiedCustomer: Boolean
        // 是否有认证成功的住户信息
        get() {
            // Split houses return true before the status is checked. Otherwise an approved status
            // still needs an occupant whose own authStatus is 2.
            return if (hasSplitHouses()) {
                true
            } else if (authStatus == "2") {
                if (authType == 0) {
                    // For authType 0, any occupant whose custType is not 0 qualifies. A null
                    // customerInfos list falls through the elvis to false.
                    customerInfos?.filter { it.custType != 0 }?.let {
                        if (it.isNotEmpty()) it.any { customerInfo ->
                            customerInfo.authStatus == 2 // 认证通过
                        } else false
                    } ?: false
                } else if (authType == 1) {
                    // For authType 1, only custType 2 or 3 qualifies. For example, a sole approved
                    // occupant of type 1 gives false.
                    customerInfos?.filter { it.custType == 2 || it.custType == 3 }?.let {
                        if (it.isNotEmpty()) it.any { customerInfo ->
                            customerInfo.authStatus == 2 // 认证通过
                        } else false
                    } ?: false
                } else {
                    false
                }
            } else {
                false
            }

        }

    val isAuthApproved: Boolean
        // 是否是已通过状态
        get() = authStatus == "2"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyHouseInfo) return false

        if (userId != other.userId) return false
        if (authCommunityId != other.authCommunityId) return false
        if (authHouseId != other.authHouseId) return false
        if (authHouseInfo != other.authHouseInfo) return false
        if (authHouseType != other.authHouseType) return false
        if (authType != other.authType) return false
        if (authStatus != other.authStatus) return false
        if (houseNumber != other.houseNumber) return false
        if (authNumber != other.authNumber) return false
        if (applyNumber != other.applyNumber) return false
        if (customerInfos != other.customerInfos) return false
        if (splitHouses != other.splitHouses) return false
        if (bunkHouses != other.bunkHouses) return false

        return true
    }

    /**
     * Folds the same fields, in the same order as equals, so equal instances share a hash.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + authCommunityId.hashCode()
        result = 31 * result + authHouseId.hashCode()
        result = 31 * result + authHouseInfo.hashCode()
        result = 31 * result + authHouseType
        result = 31 * result + authType
        result = 31 * result + authStatus.hashCode()
        result = 31 * result + houseNumber
        result = 31 * result + authNumber
        result = 31 * result + applyNumber
        result = 31 * result + (customerInfos?.hashCode() ?: 0)
        result = 31 * result + (splitHouses?.hashCode() ?: 0)
        result = 31 * result + (bunkHouses?.hashCode() ?: 0)
        return result
    }

    fun hasSplitHouses(): Boolean {
        // Null and empty both give false. Because splitHouses is a val, the smart cast lets
        // isNotEmpty run without a safe call.
        return splitHouses != null && splitHouses.isNotEmpty()
    }

    val isSpecialHouse: Boolean
        // 是否为特殊房屋类型
        get() = authHouseType == 21

    /**
     * 判断是否为居民认证
     */
    fun isResidentAuthType(): Boolean =
        authType == 0 || authType == 1

    override fun toString(): String {
        return "MyHouseInfo(userId=$userId, authCommunityId=$authCommunityId, authHouseId=$authHouseId, authHouseInfo=$authHouseInfo, authHouseType=$authHouseType, authType=$authType, authStatus=$authStatus, houseNumber=$houseNumber, authNumber=$authNumber, applyNumber=$applyNumber, customerInfos=$customerInfos, splitHouses=$splitHouses, bunkHouses=$bunkHouses)"
    }


}
