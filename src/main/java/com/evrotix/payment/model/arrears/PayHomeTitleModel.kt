package com.evrotix.payment.model.arrears

import java.io.Serializable

/**
 * 缴费首页 标题栏数据
 */
data class PayHomeTitleModel(
    val communityId: String,
    val communityMsId: String,
    val communityName: String, // 小区名称
    val mustPayAmount: String, // 应缴(元)总金额
    val houseCount: Int,
    var directPaymentClosed: Boolean = false, // 直接缴费开关
    val paymentSwitchOn: Boolean = false, // 所在小区/单元缴费开关
    val message: String? = null // 禁用文案
) : Serializable
