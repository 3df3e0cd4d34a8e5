/*
 * Holds one selectable pre-store amount option, optionally tied to a month count and its detail
 * text, and compares options by value.
 */
package com.evrotix.payment.model.prestore

import java.io.Serializable

class PrestoreCashItemModel(
    val amount: String,
    val month: Int = 0,
    val monthDetail: String? = null,
    var isSelected: Boolean = false
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrestoreCashItemModel) return false

        if (amount != other.amount) return false
        if (month != other.month) return false
        if (monthDetail != other.monthDetail) return false
        // isSelected takes part in equality, so the same option compares unequal to itself once
        // its selection differs.
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + month
        // A null monthDetail contributes 0, which matches equals treating two nulls as equal.
        result = 31 * result + (monthDetail?.hashCode() ?: 0)
        // isSelected is a var and is hashed, so toggling it changes hashCode for the same
        // instance.
        result = 31 * result + (if (isSelected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "PrestoreCashItemModel(amount=$amount, month=$month, monthDetail=$monthDetail, isSelected=$isSelected)"
    }
}
