package com.belberio.evrotix.parking.api.bean.raw

import java.io.Serializable

/**
 * One fee option per period. Kept Serializable because RenewParkingCardRawModel holds a list of
 * these.
 */
data class ParkingCardFeeRawModel(
    val period: String,//月份
    val amount: Double,//: 金额
    val expireDay: String,//: 过期时间
    val expenditure: String,//: 费用
    val startDay: String,//: 开始日期
    val endDay: String,//: 结束日期
) : Serializable
