/*
 * Describes one charge standard row read by Gson, with display captions built from chargeModel,
 * amountType and itemName.
 */
package com.evrotix.payment.arrears

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StandardItemResponse(
    var itemName: String?,
    private var chargeModel: String?,
    private var amountType: Int,
    @SerializedName("priceStr") var amount: String?,
    @SerializedName("areaTypeStr") var areaType: String?,
    @SerializedName("areaStr") var area: String?,
    @SerializedName("appointMonthStr") var appointMonth: String?,
    @SerializedName("calFormula") var formula: String?,
    var showBottomTips: Boolean = false,
) : Serializable {

    /**
     * The unit price caption is used for NORMAL, the charge amount caption for FIXED and
     * CYCLE_PERIOD, and CYCLE_FIXED picks between them by amountType 1 or 2; any other case yields
     * an empty string.
     */
    fun getAmountLabel(): String {
        return when (chargeModel) {
            ChargRule.NORMAL.value -> "单价"
            ChargRule.FIXED.value, ChargRule.CYCLE_PERIOD.value -> "收费金额"
            ChargRule.CYCLE_FIXED.value -> when (amountType) {
                1 -> "单价"
                2 -> "收费金额"
                else -> ""
            }
            else -> ""
        }
    }

    fun getFormulaLabel() = (itemName ?: "") + "计算公式"

    companion object
}
