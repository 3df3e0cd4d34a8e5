/*
 * Holds the header figures of a bill detail (house name, bill total, amount due and the fosen
 * amount) and compares instances by value over all four fields.
 */
package com.evrotix.payment.model

import java.io.Serializable

class BillDetailHeadModel : Serializable {
    // 房间名
    private var houseName: String? = null

    // 账单总额
    private var billTotalAmount: String? = null

    // 应支付金额
    private var mustPayAmount: String? = null

    private var fosenAmount: Double = 0.0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BillDetailHeadModel) return false

        if (houseName != other.houseName) return false
        if (billTotalAmount != other.billTotalAmount) return false
        if (mustPayAmount != other.mustPayAmount) return false
        if (fosenAmount.compareTo(other.fosenAmount) != 0) return false

        return true
    }

    /**
     * Nullable strings go through Kotlin's nullable hashCode extension, so a null field adds 0;
     * fields are folded in the same order equals checks them, multiplying by 31 at each step.
     */
    override fun hashCode(): Int {
        var result = houseName.hashCode()
        result = 31 * result + billTotalAmount.hashCode()
        result = 31 * result + mustPayAmount.hashCode()
        result = 31 * result + fosenAmount.hashCode()
        return result
    }

    override fun toString(): String {
        return "BillDetailHeadModel(houseName=$houseName, billTotalAmount=$billTotalAmount, mustPayAmount=$mustPayAmount, fosenAmount=$fosenAmount)"
    }


}
