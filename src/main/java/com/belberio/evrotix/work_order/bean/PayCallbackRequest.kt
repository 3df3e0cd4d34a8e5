package com.belberio.evrotix.work_order.bean

import java.io.Serializable

/**
 * 支付回调请求数据模型
 *
 * @property orderNum 订单号
 * @property workOrderId 工单 ID
 * @property payResult 支付结果
 * @property paymentSource 支付来源，默认 "YUEHOME_PAY"
 * @property paymentMethod 支付方式
 */
class PayCallbackRequest(
    val orderNum: String,
    val workOrderId: String,
    val payResult: Int,
    val paymentSource: String = "YUEHOME_PAY",
    val paymentMethod: String
) : Serializable
