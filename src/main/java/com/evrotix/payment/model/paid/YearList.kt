/*
 * Groups house paid bill items under one year for an adapter list, with equality based on the year
 * and its items.
 */
package com.evrotix.payment.model.paid

import adapter.ItemViewType
import java.io.Serializable

class YearList : Serializable, ItemViewType {
    /**
     * Both lateinit fields must be assigned before equals, hashCode or toString is called.
     */
    lateinit var year: String
    lateinit var itemList: List<HousePaidBillItem>

    /**
     * Every instance reports the same view type, 1.
     */
    override fun getItemViewType(): Int = 1
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is YearList) return false

        if (year != other.year) return false
        // List equality compares elements in order, so it depends on HousePaidBillItem's own
        // equals.
        if (itemList != other.itemList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = year.hashCode()
        result = 31 * result + itemList.hashCode()
        return result
    }

    override fun toString(): String {
        return "YearList(year=$year, itemList=$itemList)"
    }

}
