/*
 * Holds one parking cash entry as text fields plus a mutable selection flag, and is Serializable
 * so it can travel whole between components; equality, hashing and the printed form all cover
 * every field, the selection flag included.
 */
package com.belberio.evrotix.parking.model

import java.io.Serializable

class ParkingCashItemModel(
    val month: String,
    val amount: String,
    val startDay: String,
    val endDay: String,
    val expireDay: String,
    val expenditure: String,
    var isSelected: Boolean = false,
) : Serializable {

    /**
     * Two entries with identical text fields still compare unequal when only one of them is
     * selected, so selection state is part of an item's identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParkingCashItemModel) return false

        if (month != other.month) return false
        if (amount != other.amount) return false
        if (startDay != other.startDay) return false
        if (endDay != other.endDay) return false
        if (expireDay != other.expireDay) return false
        if (expenditure != other.expenditure) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31; because isSelected is a var,
     * flipping it while the item sits in a HashSet or is a HashMap key leaves the stored hash
     * stale and lookups miss.
     */
    override fun hashCode(): Int {
        var result = month.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + startDay.hashCode()
        result = 31 * result + endDay.hashCode()
        result = 31 * result + expireDay.hashCode()
        result = 31 * result + expenditure.hashCode()
        result = 31 * result + isSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return "ParkingCashItemModel(month=$month, amount=$amount, startDay=$startDay, endDay=$endDay, expireDay=$expireDay, expenditure=$expenditure, isSelected=$isSelected)"
    }
}
