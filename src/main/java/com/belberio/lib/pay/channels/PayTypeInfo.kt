/*
 * Serializable description of a trade's pay type, business info and channel, all held as strings.
 */
package com.belberio.lib.pay.channels

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PayTypeInfo(
    val tradePayType: String?,
    val bizInfo: String?,
    val payChannel: String?,
) : Serializable {
    /**
     * Parses tradePayType as an Int; null or non-numeric text such as "BILL" gives 0.
     */
    val payType: Int
        get() = tradePayType?.toIntOrNull() ?: 0

    companion object {
        const val BILL = "BILL"
        const val PRE_STORE = "PRE_STORE"
        const val WORK_ORDER = "WORK_ORDER"
        const val TEMP_ORDER = "TEMP_ORDER"
        const val MONTH_CARD = "MONTH_CARD"
        const val HOUSE_DELIVERY = "HOUSE_DELIVERY"
    }
}
