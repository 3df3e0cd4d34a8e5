/*
 * Holds a house name, bill time span and flow id, fixed at construction, and compares, hashes and
 * prints instances by those three fields.
 */
package com.evrotix.payment.model

import java.io.Serializable

class PaymentDetailBillModel(
    val houseName: String,
    val billTimeSpan: String,
    val tranFlowId: String
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentDetailBillModel) return false

        if (houseName != other.houseName) return false
        if (billTimeSpan != other.billTimeSpan) return false
        if (tranFlowId != other.tranFlowId) return false

        return true
    }

    /**
     * With "a", "b", "c" this gives 97, then 31*97+98=3105, then 31*3105+99=96354.
     */
    override fun hashCode(): Int {
        var result = houseName.hashCode()
        result = 31 * result + billTimeSpan.hashCode()
        result = 31 * result + tranFlowId.hashCode()
        return result
    }

    override fun toString(): String {
        return "PaymentDetailBillModel(houseName=$houseName, billTimeSpan=$billTimeSpan, tranFlowId=$tranFlowId)"
    }
}
