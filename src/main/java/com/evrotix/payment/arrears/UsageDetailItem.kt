/*
 * One usage detail row read by Gson, with all texts nullable. It is Serializable, and @Keep
 * protects it from shrinking.
 */
package com.evrotix.payment.arrears

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class UsageDetailItem(
    @SerializedName("title")
    val title: String?,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("content")
    val content: String?
) : Serializable
