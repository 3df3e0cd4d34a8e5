/*
 * Pay member and pay info strings that generatePrePay returns, kept Serializable.
 */
package com.belberio.lib.pay.channels

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PrePayInfo(
    val payMember: String?,
    val payInfo: String?,
) : Serializable
