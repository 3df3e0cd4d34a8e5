/*
 * Holds the payment details of a work order: a bill detail list, the amount, the payer, the
 * payment method and transaction data, all read-only outside the class. A single integer,
 * payStatus, backs both status checks. Equality and hashing compare every stored field, so two
 * instances are equal only when all twelve match.
 */
package com.belberio.evrotix.work_order.bean

import java.io.Serializable

class WorkOrderPayDetail : Serializable {
    var billDetailVOS: List<BillDetailVOS>? = null
        private set

    var money: Float? = null
        private set

    var payMember: String? = null
        private set

    /**
     * Defaults to 0, so an instance whose status was never assigned reads as unpaid. Any value
     * other than 0 or 1 makes both isUnpaid and isPaid return false.
     */
    private var payStatus: Int = 0

    /**
     * Not exposed outside the class, yet it still takes part in equals, hashCode and toString
     * alongside the readable paymentMethodDesc.
     */
    private var paymentMethod: String? = null

    var paymentMethodDesc: String? = null
        private set

    var payMemberMobile: String? = null
        private set

    var transactionNo: String? = null
        private set

    var payTime: String? = null
        private set

    var address: String? = null
        private set

    var orderNum: String? = null
        private set

    var workOrderId: String? = null
        private set

    fun isUnpaid(): Boolean = payStatus == 0

    fun isPaid(): Boolean = payStatus == 1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkOrderPayDetail) return false

        if (billDetailVOS != other.billDetailVOS) return false
        if (money != other.money) return false
        if (payMember != other.payMember) return false
        if (paymentMethod != other.paymentMethod) return false
        if (payMemberMobile != other.payMemberMobile) return false
        if (transactionNo != other.transactionNo) return false
        if (payTime != other.payTime) return false
        if (address != other.address) return false
        if (orderNum != other.orderNum) return false
        if (workOrderId != other.workOrderId) return false
        if (payStatus != other.payStatus) return false
        if (paymentMethodDesc != other.paymentMethodDesc) return false

        return true
    }

    /**
     * Starting from 0 means the first step leaves only the bill list's hash, since 31 * 0 + h = h.
     * Each null field adds 0, and payStatus adds its raw value.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (billDetailVOS?.hashCode() ?: 0)
        result = 31 * result + (money?.hashCode() ?: 0)
        result = 31 * result + (payMember?.hashCode() ?: 0)
        result = 31 * result + (paymentMethod?.hashCode() ?: 0)
        result = 31 * result + (payMemberMobile?.hashCode() ?: 0)
        result = 31 * result + (transactionNo?.hashCode() ?: 0)
        result = 31 * result + (payTime?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (orderNum?.hashCode() ?: 0)
        result = 31 * result + (workOrderId?.hashCode() ?: 0)
        result = 31 * result + payStatus
        result = 31 * result + (paymentMethodDesc?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WorkOrderPayDetail(billDetailVOS=$billDetailVOS, money=$money, payMember=$payMember, paymentMethod=$paymentMethod, payMemberMobile=$payMemberMobile, transactionNo=$transactionNo, payTime=$payTime, address=$address, orderNum=$orderNum, workOrderId=$workOrderId, payStatus=$payStatus, paymentMethodDesc=$paymentMethodDesc)"
    }
}
