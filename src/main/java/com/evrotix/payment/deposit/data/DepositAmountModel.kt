/*
 * Holds one deposit amount result, possibly with nested results by id; hasMoney treats null or
 * non-numeric money as zero, so "abc" gives false.
 */
package com.evrotix.payment.deposit.data

import androidx.annotation.Keep

@Keep
data class DepositAmountModel(
    val id: String?,
    val info: String?,
    val money: String?,
    val points: Long = 0,
    val type: Int = 0,
    val month: Int = 0,
    val amount: String? = null,
    val items: Map<String, DepositAmountModel>?
) {
    /**
     * money 是否大于 0
     */
    fun hasMoney(): Boolean {
        return (money?.toDoubleOrNull() ?: 0.0) > 0
    }
}
