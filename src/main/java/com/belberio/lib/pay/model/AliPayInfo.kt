/*
 * Serializable Alipay payload carrying a QR code string and trade number.
 */
package com.belberio.lib.pay.model

import java.io.Serializable

data class AliPayInfo(
    val aliQrCode: String,
    private val outTradeNo: String
) : Serializable
