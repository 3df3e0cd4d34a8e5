/*
 * Holds the details of one paid record: amounts, points, payer, payment method and channel names,
 * pay time, order and transaction numbers, a list of RecordInfoItem entries and optional
 * RouteButton entries. All sixteen fields take part in equals, hashCode and toString, in the same
 * order. Only dataInfoList is lateinit, so it must be set before any of those three methods runs.
 * Every other field has a null or zero default.
 */
package com.evrotix.payment.model.paid

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 已缴记录详情
 */
class HousePaidRecordInfo : Serializable {
    /**
     * payPrice is a String, while the other amounts are Double?, so it is compared as text: "10"
     * and "10.0" are unequal.
     */
    var payPrice: String? = null
    lateinit var dataInfoList: List<RecordInfoItem>
    var totalPrice: Double? = null //应收总金额
    /**
     * This field is private with no accessor, yet it is part of equality; the same holds for
     * paymentMethod.
     */
    private var discountPrice: Double? = null //优惠金额
    var pointsPrice: Double? = null //积分抵扣金额
    var mixcTransType: Int = 0
    var points: Int = 0
    var payMember: String? = null //支付人
    private var paymentMethod: String? = null  //支付方式
    var payTime: String? = null
    var transactionNo: String? = null //交易流水号
    var orderNum: String? = null //订单号
    var paymentMethodName: String? = null
    var paymentChannelName: String? = null
    /**
     * Gson uses the key "jumpButtons" for this field, the same as the property name.
     */
    @SerializedName("jumpButtons")
    var jumpButtons: List<RouteButton>? = null
    var payTitle: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HousePaidRecordInfo) return false

        if (payPrice != other.payPrice) return false
        if (dataInfoList != other.dataInfoList) return false
        // Nullable amounts are compared with ==, where null equals only null.
        if (totalPrice != other.totalPrice) return false
        if (discountPrice != other.discountPrice) return false
        if (pointsPrice != other.pointsPrice) return false
        if (mixcTransType != other.mixcTransType) return false
        if (points != other.points) return false
        if (payMember != other.payMember) return false
        if (paymentMethod != other.paymentMethod) return false
        if (payTime != other.payTime) return false
        if (transactionNo != other.transactionNo) return false
        if (orderNum != other.orderNum) return false
        if (paymentMethodName != other.paymentMethodName) return false
        if (paymentChannelName != other.paymentChannelName) return false
        if (jumpButtons != other.jumpButtons) return false
        if (payTitle != other.payTitle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = payPrice?.hashCode() ?: 0
        result = 31 * result + dataInfoList.hashCode()
        result = 31 * result + (totalPrice?.hashCode() ?: 0)
        result = 31 * result + (discountPrice?.hashCode() ?: 0)
        result = 31 * result + (pointsPrice?.hashCode() ?: 0)
        // Int fields are added directly, so with mixcTransType at 0 this step only multiplies the
        // running hash by 31.
        result = 31 * result + mixcTransType
        result = 31 * result + points
        result = 31 * result + (payMember?.hashCode() ?: 0)
        result = 31 * result + (paymentMethod?.hashCode() ?: 0)
        result = 31 * result + (payTime?.hashCode() ?: 0)
        result = 31 * result + (transactionNo?.hashCode() ?: 0)
        result = 31 * result + (orderNum?.hashCode() ?: 0)
        result = 31 * result + (paymentMethodName?.hashCode() ?: 0)
        result = 31 * result + (paymentChannelName?.hashCode() ?: 0)
        // A null jumpButtons adds 0, while an empty list adds 1, so the two hash differently, and
        // equals also tells them apart.
        result = 31 * result + (jumpButtons?.hashCode() ?: 0)
        result = 31 * result + (payTitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HousePaidRecordInfo(payPrice=$payPrice, dataInfoList=$dataInfoList, totalPrice=$totalPrice, discountPrice=$discountPrice, pointsPrice=$pointsPrice, mixcTransType=$mixcTransType, points=$points, payMember=$payMember, paymentMethod=$paymentMethod, payTime=$payTime, transactionNo=$transactionNo, orderNum=$orderNum, paymentMethodName=$paymentMethodName, paymentChannelName=$paymentChannelName, jumpButtons=$jumpButtons, payTitle=$payTitle)"
    }

}
