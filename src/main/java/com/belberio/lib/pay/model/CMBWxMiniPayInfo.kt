/*
 * Serializable result of a CMB WeChat mini-program payment whose derived properties classify
 * wxpayRst.
 */
package com.belberio.lib.pay.model

import java.io.Serializable

/**
 * 招行微信小程序支付信息
 */
data class CMBWxMiniPayInfo(
    val return_message: String?,
    val wxpayRst: CMBWxPayRst?,
    private val channelType: String?,
    val orderNum: String?,
    val orderId: String?
) : Serializable {
    val returnMessage: String
        get() = return_message ?: "{}"

    /**
     * Success is checked first: 0 on success, -2 on cancel, -1 for any other or absent result.
     */
    val resultCode: Int
        get() = when {
            isSuccess -> 0
            isCancelled -> -2
            else -> -1
        }

    val isCancelled: Boolean
        get() = wxpayRst?.isCancelled ?: false

    val isSuccess: Boolean
        get() = wxpayRst?.isSuccess ?: false
}
