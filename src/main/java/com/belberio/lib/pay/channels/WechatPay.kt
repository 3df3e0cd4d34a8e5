package com.belberio.lib.pay.channels

import androidx.annotation.Keep
import res.ColorRes2

/**
 * Only advText has to be given; payChannel defaults to 4, the code fromEntry maps to WeChat.
 */
@Keep
data class WechatPay(
    override val payChannel: Int = 4,
    override val text: String = "微信",
    override val icon: Int = ColorRes2.ic_wechat_pay,
    override val advText: String,
) : PayMethod
