/*
 * Charge standards for one asset; Gson fills data from chargeStandardRuleInfoList, which may be
 * null.
 */
package com.evrotix.payment.arrears

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StandardResponse(
    private var assetId: String?,
    @SerializedName("chargeStandardRuleInfoList") var data: List<StandardItemResponse>?,
) : Serializable
