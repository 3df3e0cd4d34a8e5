package com.belberio.lib.common.model

/**
 * WeChat pay request from an H5 shop page: the pay type and the prepay parameters (noncestr ...)
 * handed to the payment service as JSON.
 */
data class EShopWechatPay(
    val paymentType: String? = null,
    val paymentInfo: Map<String, Any?>? = null
)
