/*
 * Holds the outcome of syncing one payment, identified by its pay id, with value equality over all
 * three fields.
 */
package com.evrotix.payment.bill

class OrderSyncResult(
    val payId: String,
    val resultCode: Int,
    val message: String?,
) {
    /**
     * Only result code 0 counts as success; any other code is a failure.
     */
    val isSuccess: Boolean
        get() = resultCode == 0

    override fun toString(): String {
        return "OrderSyncResult(payId=$payId, result=$resultCode, message=$message)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderSyncResult) return false

        if (payId != other.payId) return false
        if (resultCode != other.resultCode) return false
        if (message != other.message) return false

        return true
    }

    /**
     * The hash combines the same three fields as equals, with a null message adding 0, so equal
     * results hash alike.
     */
    override fun hashCode(): Int {
        var result = payId.hashCode()
        result = 31 * result + resultCode
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

}
