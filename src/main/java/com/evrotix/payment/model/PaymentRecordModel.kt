/*
 * Holds one payment record row (fee and bill type, house, payment time, amount, order id and a
 * last-item flag) and compares records by value across all seven fields.
 */
package com.evrotix.payment.model

import java.io.Serializable

class PaymentRecordModel(
    val feeType: String?,//费用项类型
    val houseName: String,//房屋名称
    val date: String,//缴费时间
    val feeAmount: String,//缴费金额
    val billType: String?,//账单类型
    val payId: String,//支付订单id
    private var isLastItem: Boolean = false
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PaymentRecordModel) return false

        if (feeType != other.feeType) return false

        if (houseName != other.houseName) return false

        if (date != other.date) return false

        if (feeAmount != other.feeAmount) return false

        if (billType != other.billType) return false

        if (payId != other.payId) return false

        // isLastItem is private and is set only through the constructor, yet two records that
        // differ only in this flag are unequal.
        if (isLastItem != other.isLastItem) return false

        return true
    }

    override fun hashCode(): Int {
        // feeType and billType are nullable; Kotlin's nullable hashCode extension gives 0 for
        // null, so records with missing types still hash, in the same field order equals uses.
        var result = feeType.hashCode()
        result = 31 * result + houseName.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + feeAmount.hashCode()
        result = 31 * result + billType.hashCode()
        result = 31 * result + payId.hashCode()
        result = 31 * result + isLastItem.hashCode()
        return result
    }

    override fun toString(): String {
        return "PaymentRecordModel(feeType=$feeType, houseName=$houseName, date=$date, feeAmount=$feeAmount, billType=$billType, payId=$payId, isLastItem=$isLastItem)"
    }


}
