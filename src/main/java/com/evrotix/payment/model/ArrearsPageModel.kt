/*
 * Gson-filled arrears page payload: optional fee tips and a list of community charges, each left
 * null when its JSON key is missing.
 */
package com.evrotix.payment.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.evrotix.payment.arrears.FeeTips
import com.evrotix.payment.model.arrears.CommunityChargeModel

@Keep
data class ArrearsPageModel(
    @SerializedName("tips")
    val tips: FeeTips? = null,
    @SerializedName("arrears")
    val arrears: List<CommunityChargeModel>? = null
)
