/*
 * Holds the nullable fields of a prepay order and gives them value equality across all six fields,
 * while inputLength derives an input length from payType through isCmb.
 */
package com.evrotix.payment.model.arrears

import java.io.Serializable

class PrePayOrderModel : Serializable {

    var payInfo: String? = null
    var id: String? = null
    var transactionId: String? = null
    var orderNum: String? = null
    var payMember: String? = null
    var payType: String? = null

    /**
     * Two orders with every field null are equal, and both hash to 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrePayOrderModel) return false

        if (payInfo != other.payInfo) return false
        if (id != other.id) return false
        if (transactionId != other.transactionId) return false
        if (orderNum != other.orderNum) return false
        if (payMember != other.payMember) return false
        if (payType != other.payType) return false

        return true
    }

    /**
     * A null field, payType included, contributes 0.
     */
    override fun hashCode(): Int {
        var result = payInfo?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (transactionId?.hashCode() ?: 0)
        result = 31 * result + (orderNum?.hashCode() ?: 0)
        result = 31 * result + (payMember?.hashCode() ?: 0)
        result = 31 * result + payType.hashCode()
        return result
    }

    override fun toString(): String {
        return "PrePayOrderModel(payInfo=$payInfo, id=$id, transactionId=$transactionId, orderNum=$orderNum, " +
                "payMember=$payMember, payType=$payType)"
    }

    /**
     * Returns 20 only when payType is exactly "CMB"; any other value, null included, gives 4.
     */
    fun inputLength(): Int {
        return if (isCmb()) 20 else 4
    }

    /**
     * The comparison is case-sensitive and a null payType yields false, so "cmb" does not count.
     */
    fun isCmb(): Boolean = payType == "CMB"
}
