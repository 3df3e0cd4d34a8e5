/*
 * Describes one charge item sent for a deposit calculation: a month count, a unit price and
 * arrears, keyed by chargeItemId.
 */
package com.evrotix.payment.deposit.data

import androidx.annotation.Keep

@Keep
data class ChargeAmountItem(
    val month: Int?,
    /** 单价 */
    val amount: String?,
    /** 欠费额度 */
    val arrearsMoney: String?,
    val chargeItemId: String?,
    val type: Int,
    val needSupportPoints: Boolean
)
