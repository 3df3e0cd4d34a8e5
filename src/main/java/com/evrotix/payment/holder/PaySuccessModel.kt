package com.evrotix.payment.holder

import java.io.Serializable

/**
 * 组装需要到支付成功界面需要的数据
 */
data class PaySuccessModel(
    val totalAmount: String?,   // 付款金额
    val totalStar: String?
) : Serializable
