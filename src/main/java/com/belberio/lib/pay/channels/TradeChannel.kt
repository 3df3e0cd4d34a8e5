/*
 * Gson-mapped pay-channel config; findPayChannel resolves a numeric pay type to its channel name,
 * and isIcbc compares that name to ICBC.
 */
package com.belberio.lib.pay.channels

import com.google.gson.annotations.SerializedName

data class TradeChannel(
    @SerializedName(value = "payType2AdvMap")
    val payType2AdvMap: Map<String, TradeChannelBannerModel>,
    @SerializedName(value = "defaultTradePayType")
    val defaultTradePayType: String? = "4",
    @SerializedName(value = "payTypeInfoList")
    val payTypeInfoList: List<PayTypeInfo>? = null,
    var selectedChannel: Int = 4
) {
    fun isIcbc(payType: Int): Boolean {
        return findPayChannel(payType) == "ICBC"
    }

    fun findPayChannel(payType: Int): String {
        // A null list or no matching entry yields "UNKNOWN"; the first matching entry wins.
        return payTypeInfoList?.find { it.payType == payType }?.payChannel ?: "UNKNOWN"
    }
}
