package com.evrotix.payment.model.arrears

import java.io.Serializable

/**
 * 缴费以后中间更新状态model
 */
data class ScoreModel(
    var totalAmount: String? = null,// 总金额
    var totalDiscountForSearch: Double = 0.0,//总抵扣金额
    var totalDiscount: Double = 0.0,//积分抵扣
    var totalPoints: Int = 0,//总积分
    var customTotalPoints: Int = 0,//使用积分
    var radio: Int = 0//积分比率
) : Serializable
