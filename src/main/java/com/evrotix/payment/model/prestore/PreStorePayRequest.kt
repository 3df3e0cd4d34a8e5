/*
 * Carries the data for submitting a pre-store payment: the charge orders, the community and house
 * identifiers, the price, the user, the receipt flag, the payment source and method, and points.
 * All sixteen values are private and fixed at construction, so they cannot be read or changed
 * through properties once the request is built. The class is Serializable, so an instance can be
 * passed or written as a whole. Amounts such as totalPrice and totalPoints travel as strings, and
 * totalPoints is the only one that may be null.
 */
package com.evrotix.payment.model.prestore

import java.io.Serializable

class PreStorePayRequest(
    private val chargeOrderInfoList: List<ChargeOrderInfo>,
    private val communityId: String,
    private val communityMsId: String,
    private val desc: String,
    private val houseId: String,
    private val houseMsId: String,
    private val memo: String,
    private val needReceipt: String,
    private val paymentSource: String,
    private val systemType: String,
    private val totalPrice: String,
    private val userId: String,
    private val userName: String,
    private val totalPoints: String?,
    private val paymentMethod: String,
    private val assetType: Int
) : Serializable {
    /**
     * Compares all sixteen values; totalPrice is compared as text, so requests that differ only by
     * "10" versus "10.00" are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreStorePayRequest) return false

        if (chargeOrderInfoList != other.chargeOrderInfoList) return false
        if (communityId != other.communityId) return false
        if (communityMsId != other.communityMsId) return false
        if (desc != other.desc) return false
        if (houseId != other.houseId) return false
        if (houseMsId != other.houseMsId) return false
        if (memo != other.memo) return false
        if (needReceipt != other.needReceipt) return false
        if (paymentSource != other.paymentSource) return false
        if (systemType != other.systemType) return false
        if (totalPrice != other.totalPrice) return false
        if (userId != other.userId) return false
        if (userName != other.userName) return false
        if (totalPoints != other.totalPoints) return false
        if (paymentMethod != other.paymentMethod) return false
        if (assetType != other.assetType) return false

        return true
    }

    /**
     * Mirrors equals over the same fields in the same order; the nullable totalPoints adds 0 when
     * null, and assetType, an Int, is added as is.
     */
    override fun hashCode(): Int {
        var result = chargeOrderInfoList.hashCode()
        result = 31 * result + communityId.hashCode()
        result = 31 * result + communityMsId.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + houseId.hashCode()
        result = 31 * result + houseMsId.hashCode()
        result = 31 * result + memo.hashCode()
        result = 31 * result + needReceipt.hashCode()
        result = 31 * result + paymentSource.hashCode()
        result = 31 * result + systemType.hashCode()
        result = 31 * result + totalPrice.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + userName.hashCode()
        result = 31 * result + (totalPoints?.hashCode() ?: 0)
        result = 31 * result + paymentMethod.hashCode()
        result = 31 * result + assetType
        return result
    }

    /**
     * Lists every value, userId and userName included, so anything that logs the request records
     * them.
     */
    override fun toString(): String {
        return "PreStorePayRequest(chargeOrderInfoList=$chargeOrderInfoList, communityId=$communityId, communityMsId=$communityMsId, desc=$desc, houseId=$houseId, houseMsId=$houseMsId, memo=$memo, needReceipt=$needReceipt, paymentSource=$paymentSource, systemType=$systemType, totalPrice=$totalPrice, userId=$userId, userName=$userName, totalPoints=$totalPoints, paymentMethod=$paymentMethod, assetType=$assetType)"
    }


}
