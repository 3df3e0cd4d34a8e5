/*
 * Gson-mapped banner entry holding optional text content, null by default.
 */
package com.belberio.lib.pay.channels

import com.google.gson.annotations.SerializedName

data class TradeChannelBannerModel(
    @SerializedName(value = "content")
    var content: String? = null
)
