/*
 * Gson-mapped banner entry, Serializable and marked @Keep so its field names survive shrinking.
 * The JSON key pageType fills bannerFrom, which defaults to 0.
 */
package com.belberio.lib.common.banner

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class BannerModel(
    @SerializedName("picUrl") val picUrl: String?,
    @SerializedName("advId") val advId: String?,
    @SerializedName("router") val router: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("content") val content: String?,
    @SerializedName("pageType") val bannerFrom: Int = 0
) : Serializable
