/*
 * Holds one billing-period receipt as read by Gson: its group key, amount text, selectability and
 * expense lines, plus a layout padding. Equality and hashing cover every field, so two receipts
 * that differ only in padding are unequal.
 */
package com.evrotix.payment.arrears

import com.google.gson.annotations.SerializedName

class ArrearsReceiptModel {

    @SerializedName("assetGroupKey")
    var assetGroupKey: String? = null

    @SerializedName("periodName")
    var periodName: String? = null
    /**
     * The amount is text, not a number. ArrearsReceiptSelection parses it with BigDecimal, so it
     * must be a plain decimal string or null.
     */
    @SerializedName("amount")
    var amount: String? = null // 金额

    @SerializedName("billTimeStatus")
    var billTimeStatus: Int = 0

    /**
     * When true, addReceipt preselects this receipt's card.
     */
    @SerializedName("selectEnable")
    var selectEnable: Boolean = false

    /**
     * Read from the JSON key detailList.
     */
    @SerializedName("detailList")
    var expenseList: List<ExpenseModel>? = null

    /**
     * Has no annotation, so Gson matches it by its field name. It keeps 0 when the key is absent.
     */
    var paddingBottom: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArrearsReceiptModel) return false

        if (assetGroupKey != other.assetGroupKey) return false
        if (periodName != other.periodName) return false
        if (amount != other.amount) return false
        if (billTimeStatus != other.billTimeStatus) return false
        if (selectEnable != other.selectEnable) return false
        if (expenseList != other.expenseList) return false
        return paddingBottom == other.paddingBottom
    }

    override fun hashCode(): Int {
        var result = assetGroupKey?.hashCode() ?: 0
        result = 31 * result + (periodName?.hashCode() ?: 0)
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + billTimeStatus
        result = 31 * result + selectEnable.hashCode()
        result = 31 * result + (expenseList?.hashCode() ?: 0)
        result = 31 * result + paddingBottom
        return result
    }

    override fun toString(): String {
        return "ArrearsReceiptModel(assetGroupKey=$assetGroupKey, periodName=$periodName, amount=$amount, billTimeStatus=$billTimeStatus, selectEnabled=$selectEnable, expenseList=$expenseList, paddingBottom=$paddingBottom)"
    }
}
