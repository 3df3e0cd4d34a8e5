package com.evrotix.payment.model

import java.io.Serializable

/**
 * Every parameter has a default, so a no-argument instance is empty except for payType, which is
 * "1".
 */
class PaymentSuccessModel(
    // 应收总额
    private var totalAmount: String? = null,
    // 优惠金额
    private var discountAmount: String? = null,
    // 实缴金额
    private var acturalAmount: String? = null,
    // 积分
    private var score: Int = 0,
    // 支付人
    private var payMember: String? = null,
    // 交易方式
    private var payMethod: String? = null,
    // 交易时间
    private var payDate: String? = null,
    // 交易单号
    private var transactionNum: String? = null,
    // 订单编号
    private var orderNum: String? = null,
    // 支付类型
    private var payType: String? = "1"
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PaymentSuccessModel) return false

        // Equality covers every field, so two records that differ only in score or payType are
        // unequal.
        if (totalAmount != other.totalAmount) return false
        if (discountAmount != other.discountAmount) return false
        if (acturalAmount != other.acturalAmount) return false
        if (score != other.score) return false
        if (payMember != other.payMember) return false
        if (payMethod != other.payMethod) return false
        if (payDate != other.payDate) return false
        if (transactionNum != other.transactionNum) return false
        if (orderNum != other.orderNum) return false
        if (payType != other.payType) return false

        return true
    }

    override fun hashCode(): Int {
        // Nullable fields hash to 0 when null, and score is added as its raw Int value.
        var result = totalAmount.hashCode()
        result = 31 * result + discountAmount.hashCode()
        result = 31 * result + acturalAmount.hashCode()
        result = 31 * result + score
        result = 31 * result + payMember.hashCode()
        result = 31 * result + payMethod.hashCode()
        result = 31 * result + payDate.hashCode()
        result = 31 * result + transactionNum.hashCode()
        result = 31 * result + orderNum.hashCode()
        result = 31 * result + payType.hashCode()
        return result
    }

    override fun toString(): String {
        return "PaymentSuccessModel(totalAmount=$totalAmount, discountAmount=$discountAmount, acturalAmount=$acturalAmount, score=$score, payMember=$payMember, payMethod=$payMethod, payDate=$payDate, transactionNum=$transactionNum, orderNum=$orderNum, payType=$payType)"
    }


}
