/*
 * Gson request body asking for banners of one community across several page types.
 */
package com.belberio.lib.common.banner

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BannerRequest(
    @SerializedName("communityId") val communityId: String?,
    @SerializedName("pageTypes") val bannerFrom: List<Int>
)
