/*
 * Immutable request carrying a community id, a total price string and the arrears orders to pay by
 * share. equals and hashCode fold the same three fields, and a null field counts as 0 in the hash.
 */
package com.evrotix.payment.api.bean

import com.evrotix.payment.model.arrears.ArrearsOrderModel
import java.io.Serializable

class SharePayRequest(
    val communityMsId: String?,
    val totalPrice: String?,
    val arrearsOrderList: List<ArrearsOrderModel>?
): Serializable{
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SharePayRequest) {
            return false
        }
        if (this.communityMsId != other.communityMsId) {
            return false
        }
        if (this.totalPrice != other.totalPrice) {
            return false
        }
        // List equality depends on order and on ArrearsOrderModel's equals. The same orders listed
        // in another order make two requests unequal.
        if (this.arrearsOrderList != other.arrearsOrderList) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = communityMsId?.hashCode() ?: 0
        result = 31 * result + (totalPrice?.hashCode() ?: 0)
        result = 31 * result + (arrearsOrderList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SharePayRequest(communityMsId=$communityMsId, totalPrice=$totalPrice, arrearsOrderList=$arrearsOrderList)"
    }
    
}
