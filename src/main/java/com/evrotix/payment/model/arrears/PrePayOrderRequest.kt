package com.evrotix.payment.model.arrears

import java.io.Serializable

/**
 *
 * 预下单请求
 *
 */
data class PrePayOrderRequest(
    private val communityMsId: String,
    private val communityName: String,
    private val paymentSource: String, // 来源
    private val paymentMethod: String, // 缴费方式
    private val systemType: String,
    private val totalPrice: String,
    private val actualPrice: String,
    private val pointsMoney: String, //  使用积分抵扣金额
    private val points: Int, // 使用积分
    private val equityAccount: String, // 缴费账户
    private val orderDes: String, // 订单简述
    private val memo: String, // 支付备注
    private val chargeType: String,

    private val arrearsOrderList: List<ArrearsOrderModel>, // 欠费订单列表
    private val needReceipt: Boolean // 是否需要发票
) : Serializable
