/*
 * Carries the receipt shown after a payment: amounts, score, payer, method, time, transaction and
 * order numbers, pay type and where the user came from. Every field has a default, so an instance
 * can be built empty and filled in later through the public setters; payMethod and payDate can be
 * set only through the constructor. Equality, hashing and text form cover every field except
 * source.
 */
package com.evrotix.payment.model

import java.io.Serializable

class PaymentSuccessModel(
    // 应收总额
    var totalAmount: String? = null,
    // 优惠金额
    var discountAmount: String? = null,
    // 实缴金额
    var acturalAmount: String? = null,
    // 积分
    var score: Int = 0,
    // 支付人
    var payMember: String? = null,
    // 交易方式
    private var payMethod: String? = null,
    // 交易时间
    private var payDate: String? = null,
    // 交易单号
    var transactionNum: String? = null,
    // 订单编号
    var orderNum: String? = null,
    // 支付类型
    var payType: String? = "1",
    // 来源：1 缴费首页，2 返回上一页
    var source: String? = null
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PaymentSuccessModel) return false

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
        var result = totalAmount.hashCode()
        result = 31 * result + discountAmount.hashCode()
        result = 31 * result + acturalAmount.hashCode()
        // score is an Int and is added directly; the nullable strings use Kotlin's nullable
        // hashCode, which yields 0 for null.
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
