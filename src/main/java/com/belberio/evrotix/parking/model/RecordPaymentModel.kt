/*
 * Holds one payment record as text fields plus a mutable last-item flag, and is Serializable so it
 * can be passed whole; equality, hashing and toString all cover every field, including the flag.
 */
package com.belberio.evrotix.parking.model

import java.io.Serializable

/**
 * cardId follows the defaulted isLastItem, so a caller that wants the default must pass cardId by
 * name.
 */
class RecordPaymentModel(  val cardNo: String,
                           val date: String,
                           val amount: String,
                           val orderNum: String,
                           var isLastItem: Boolean = false,
                           val cardId: String,
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecordPaymentModel) return false

        if (cardNo != other.cardNo) return false
        if (date != other.date) return false
        if (amount != other.amount) return false
        if (orderNum != other.orderNum) return false
        // Marking a record as the last item makes it unequal to an otherwise identical copy.
        if (isLastItem != other.isLastItem) return false
        if (cardId != other.cardId) return false

        return true
    }

    /**
     * Combines fields with multiplier 31 in declaration order; changing isLastItem alters the
     * hash, so mutate it only while the record is outside hashed collections.
     */
    override fun hashCode(): Int {
        var result = cardNo.hashCode()
        result = 31 * result + (date.hashCode())
        result = 31 * result + amount.hashCode()
        result = 31 * result + orderNum.hashCode()
        result = 31 * result + isLastItem.hashCode()
        result = 31 * result + cardId.hashCode()
        return result
    }

    override fun toString(): String {
        return "RecordPaymentModel(cardNo=$cardNo, date=$date, amount=$amount, orderNum=$orderNum, isLastItem=$isLastItem, cardId=$cardId)"
    }

}
