package com.evrotix.payment.model.arrears

import java.io.Serializable

/**
 * 拉取订单model
 */
data class ChargeRequestModel(
        val userId: String,
        val mobile: String,
        val paymentSource: String,
        val communityMsIdList: List<String>,
        val arrearsMonthSort: Int = 1,
        val from: String? = null, //来源
) : Serializable
