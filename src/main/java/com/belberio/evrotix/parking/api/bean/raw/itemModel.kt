/*
 * Serializable single payment record: trade time, amount paid, order number, card number.
 */
package com.belberio.evrotix.parking.api.bean.raw

import java.io.Serializable

data class itemModel(
    val tradeTime: String,//: 交易时间
    val price: Double,// 缴费金额
    val orderNum: String,//: 订单号
    val cardNumber: String//: 卡号
) : Serializable
