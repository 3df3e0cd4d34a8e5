/*
 * Carries one item of a bill, with its amounts, status and usage kept as strings. Gson maps
 * usageDetail to the JSON key "meterDetail".
 */
package com.evrotix.payment.model.arrears

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.evrotix.payment.arrears.SummaryMeter
import com.evrotix.payment.arrears.UsageDetail
import java.io.Serializable

/**
 * Description:详情
 */
@Keep
data class BillDetailModel(
        val orderId: String?,
        val itemId: String?,
        val itemName: String?,
        val itemArrearsAmount: String?,
        val itemPenaltyAmount: String?,
        val orderStatus: String?,
        val orderStatusId: String?,
        val usage: String?,
        val unit: String?,
        val effectTime: String? = null,
        var isLastItem: Boolean = false,
        @SerializedName("meterDetail")
        val usageDetail: UsageDetail? = null,
        @SerializedName("summaryMeterList")
        val summaryMeterList: List<SummaryMeter>? = null
) : Serializable {
    /**
     * Keeps only non-null subtitles and joins them with newlines: subtitles "A", null, "B" give
     * "A\nB", an empty list gives "" and a null list gives null.
     */
    fun getSummaryMeter(): String? {
        return summaryMeterList?.mapNotNull { it.subtitle }?.joinToString("\n")
    }
}
