/*
 * Describes one charge line of a bill and compares lines by value over id, name, amount and note.
 */
package com.belberio.evrotix.work_order.bean

import java.io.Serializable

class BillDetailVOS : Serializable {

    /** 收费项ID */
    private lateinit var itemId: String

    /** 收费项 */
    val itemName: String? = null

    /** 金额 */
    val price: Float = 0f

    /** 备注 */
    val memo: String? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillDetailVOS) return false
        if (itemId != other.itemId) return false
        if (itemName != other.itemName) return false
        // compareTo treats NaN as equal to NaN and -0.0f as unlike 0.0f, matching Float's
        // hashCode.
        if (price.compareTo(other.price) != 0) return false
        if (memo != other.memo) return false
        return true
    }

    override fun hashCode(): Int {
        // Reading lateinit itemId here throws if it was never set; the same holds for equals.
        var result = itemId.hashCode()
        result = 31 * result + itemName.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + (memo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BillDetailVOS(itemId=$itemId, itemName=$itemName, price=$price, memo=$memo)"
    }

}
