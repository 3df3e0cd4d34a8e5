/*
 * Describes one paid charge item, read by Gson with renamed JSON keys, and flattens its summary
 * meters into display text.
 */
package com.evrotix.payment.model.paid

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.evrotix.payment.arrears.SummaryMeter
import com.evrotix.payment.arrears.UsageDetail
import java.io.Serializable

@Keep
data class PaymentItem(
    val itemId: String,
    val actualMoney: String,
    val itemName: String,
    val memo: String? = "",
    @SerializedName("meterDetail") val usageDetail: UsageDetail? = null,
    @SerializedName("summaryMeterList") val summaryMeterList: List<SummaryMeter>? = null,
) : Serializable {

    /**
     * Skips meters whose subtitle is null and joins the rest with newlines; returns null when the
     * list is null, and an empty string when no subtitle remains.
     */
    fun getSummaryMeter(): String? {
        return summaryMeterList?.mapNotNull { it.subtitle }?.joinToString("\n")
    }
}
