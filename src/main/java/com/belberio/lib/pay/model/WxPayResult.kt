package com.belberio.lib.pay.model

import java.io.Serializable

/**
 * 微信支付结果
 */
data class WxPayResult(
    val payId: String?,
    val wxPayId: String?,
    val paymentMethod: Int = 4
) : Serializable
