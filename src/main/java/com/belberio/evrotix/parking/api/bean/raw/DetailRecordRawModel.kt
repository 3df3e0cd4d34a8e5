package com.belberio.evrotix.parking.api.bean.raw

import java.io.Serializable

// 停车记录接口
data class DetailRecordRawModel(
    val payId: String,
    val plateNum: String,//车牌号
    val parkName: String?,//停车场名称
    val startDay: String,
    val endDay: String,
    val paymentMethod: Int,//: 支付方式
    val payTime: String,//支付时间
    val paymentMethodName: String?,//支付
) : Serializable
