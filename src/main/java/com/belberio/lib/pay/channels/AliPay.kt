/*
 * Gson-kept pay method with fixed defaults for channel, label and icon; only advText must be
 * supplied.
 */
package com.belberio.lib.pay.channels

import androidx.annotation.Keep
import com.belberio.evrotix.R

@Keep
data class AliPay(
    override val payChannel: Int = 3,
    override val text: String = "支付宝",
    override val icon: Int = R.color.aliPayIcon,
    override val advText: String
) : PayMethod
