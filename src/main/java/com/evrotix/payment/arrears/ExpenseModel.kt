/*
 * Describes one expense item whose Gson keys are set by @SerializedName, so itemPenaltyAmountDesc
 * maps to amountDesc and meterDetail maps to usageDetail.
 */
package com.evrotix.payment.arrears

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ExpenseModel(
    @SerializedName("itemName") val itemName: String?,
    @SerializedName("itemNeedPayAmount") val itemNeedPayAmount: String?,
    @SerializedName("usageDesc") val usageDesc: String?,
    @SerializedName("style") val style: Int,
    @SerializedName("billTimeStatus") val billTimeStatus: Int,
    @SerializedName("itemPenaltyAmountDesc") val amountDesc: String?,
    @SerializedName("meterDetail") val usageDetail: UsageDetail?,
    @SerializedName("summaryMeterList") val summaryMeterList: List<SummaryMeter>?
) {
    /**
     * Returns null when the list is null; otherwise it joins the non-null subtitles with newlines.
     * For example, subtitles "A", null and "B" give "A\nB", and an empty list gives "".
     */
    fun getSummaryMeter(): String? {
        return summaryMeterList?.mapNotNull { it.subtitle }?.joinToString(separator = "\n")
    }
}
