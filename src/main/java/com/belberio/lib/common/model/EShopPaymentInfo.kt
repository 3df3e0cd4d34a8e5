/*
 * Payment parameters that Gson maps from the JSON keys named in SerializedName. Every field is
 * nullable, so a missing key leaves null.
 */
package com.belberio.lib.common.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming these fields, which Gson reads by
 * reflection.
 */
@Keep
data class EShopPaymentInfo(
    @SerializedName("appid")
    val appid: String?,
    @SerializedName("noncestr")
    val noncestr: String?,
    @SerializedName("package")
    val packageValue: String?,
    @SerializedName("partnerid")
    val partnerid: String?,
    @SerializedName("prepayid")
    val prepayid: String?,
    @SerializedName("sign")
    val sign: String?,
    @SerializedName("timestamp")
    val timestamp: String?
)
