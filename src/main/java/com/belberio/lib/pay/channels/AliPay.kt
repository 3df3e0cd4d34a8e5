package com.belberio.lib.pay.channels

import androidx.annotation.Keep
import res.ColorRes2

/**
 * Only advText must be supplied; the other fields default to the Alipay values.
 */
@Keep
data class AliPay(
    override val payChannel: Int = 3,
    override val text: String = "支付宝",
    override val icon: Int = ColorRes2.aliPayIcon,
    override val advText: String
) : PayMethod
