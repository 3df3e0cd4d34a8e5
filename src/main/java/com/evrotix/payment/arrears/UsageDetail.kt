/*
 * Usage details read by Gson: a title, tips taken from usageDesc, and a nullable item list.
 */
package com.evrotix.payment.arrears

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class UsageDetail(
    @SerializedName("title") val title: String?,
    @SerializedName("usageDesc") val usageTips: String?,
    @SerializedName("detailList") val detailList: List<UsageDetailItem>?,
) : Serializable
