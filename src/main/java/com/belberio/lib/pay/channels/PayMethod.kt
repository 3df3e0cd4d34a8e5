package com.belberio.lib.pay.channels

import androidx.annotation.Keep

@Keep
interface PayMethod {
    /** 支付渠道 */
    val payChannel: Int

    val text: String

    val icon: Int

    val advText: String

    companion object {
        // channel code 4 is WeChat, 3 is Alipay; anything else falls back to WeChat
        fun fromEntry(channel: Map.Entry<Int, String>): PayMethod = when (channel.key) {
            4 -> WechatPay(advText = channel.value)
            3 -> AliPay(advText = channel.value)
            else -> WechatPay(advText = "")
        }
    }
}
