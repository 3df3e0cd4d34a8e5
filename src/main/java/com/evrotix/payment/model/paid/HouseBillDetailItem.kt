/*
 * Describes one bill line: an item id and name, a memo and ten Double amounts, each starting at
 * 0.0. equals compares all thirteen fields in declaration order and hashCode folds the same fields
 * in the same order, which is what lets HouseBillDetail compare and hash its item lists. toString
 * prints every field under its own name.
 */
package com.evrotix.payment.model.paid

import java.io.Serializable

class HouseBillDetailItem : Serializable {
    /**欠费滞纳金*/
    var arrearsPenaltyPrice: Double = 0.toDouble()
    /**欠费金额*/
    var arrearsPrice: Double = 0.toDouble()
    /**应收账单*/
    var collectionPrice: Double = 0.toDouble()
    /**减免金额*/
    var discountPrice: Double = 0.toDouble()
    /**未缴挂起*/
    var holdPrice: Double = 0.toDouble()

    var itemId: String? = null
    var itemName: String? = null
    /**其它滞纳金*/
    var otherPenaltyPrice: Double = 0.toDouble()
    /**已缴滞纳金*/
    var payPenaltyPrice: Double = 0.toDouble()
    /**已缴金额*/
    var payPrice: Double = 0.toDouble()
    /**
     * sumPenaltyPrice and sumPrice are plain stored fields; nothing in this class computes them
     * from the other amounts, so setting one amount does not update them.
     */
    var sumPenaltyPrice: Double = 0.toDouble()
    /**费用合计*/
    var sumPrice: Double = 0.toDouble()
    var memo: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HouseBillDetailItem) return false

        // Amounts compare exactly with no rounding, so items whose amounts differ only in the last
        // binary digit are unequal.
        if (arrearsPenaltyPrice != other.arrearsPenaltyPrice) return false
        if (arrearsPrice != other.arrearsPrice) return false
        if (collectionPrice != other.collectionPrice) return false
        if (discountPrice != other.discountPrice) return false
        if (holdPrice != other.holdPrice) return false
        if (itemId != other.itemId) return false
        if (itemName != other.itemName) return false
        if (otherPenaltyPrice != other.otherPenaltyPrice) return false
        if (payPenaltyPrice != other.payPenaltyPrice) return false
        if (payPrice != other.payPrice) return false
        if (sumPenaltyPrice != other.sumPenaltyPrice) return false
        if (sumPrice != other.sumPrice) return false
        // memo takes part in equality, so two items with the same amounts but different memos are
        // unequal, and an item list holding them differs too.
        if (memo != other.memo) return false

        return true
    }

    /**
     * A null itemId, itemName or memo contributes 0, so an item without a memo, for instance, can be
     * hashed, as equals accepts it.
     */
    override fun hashCode(): Int {
        // All amounts at 0.0 and all three strings null give 0 at every step, so a default item
        // hashes to 0.
        var result = arrearsPenaltyPrice.hashCode()
        result = 31 * result + arrearsPrice.hashCode()
        result = 31 * result + collectionPrice.hashCode()
        result = 31 * result + discountPrice.hashCode()
        result = 31 * result + holdPrice.hashCode()
        result = 31 * result + (itemId?.hashCode() ?: 0)
        result = 31 * result + (itemName?.hashCode() ?: 0)
        result = 31 * result + otherPenaltyPrice.hashCode()
        result = 31 * result + payPenaltyPrice.hashCode()
        result = 31 * result + payPrice.hashCode()
        result = 31 * result + sumPenaltyPrice.hashCode()
        result = 31 * result + sumPrice.hashCode()
        result = 31 * result + (memo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HouseBillDetailItem(arrearsPenaltyPrice=$arrearsPenaltyPrice, arrearsPrice=$arrearsPrice, " +
                "collectionPrice=$collectionPrice, discountPrice=$discountPrice, holdPrice=$holdPrice, " +
                "itemId=$itemId, itemName=$itemName, otherPenaltyPrice=$otherPenaltyPrice, " +
                "payPenaltyPrice=$payPenaltyPrice, payPrice=$payPrice, sumPenaltyPrice=$sumPenaltyPrice, " +
                "sumPrice=$sumPrice, memo=$memo)"
    }
}
