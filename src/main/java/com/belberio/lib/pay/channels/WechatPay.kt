/*
 * Pay method with channel code 4 and fixed label and icon defaults; only advText must be supplied.
 */
package com.belberio.lib.pay.channels

import androidx.annotation.Keep
import com.belberio.evrotix.R

@Keep
data class WechatPay(
    override val payChannel: Int = 4,
    override val text: String = "微信",
    override val icon: Int = R.color.ic_wechat_pay,
    override val advText: String,
) : PayMethod
