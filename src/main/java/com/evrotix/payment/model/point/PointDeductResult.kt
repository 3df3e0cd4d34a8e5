/*
 * Mutable Serializable result holding the deductible amount, the point count and the deduction
 * ratio.
 */
package com.evrotix.payment.model.point

import java.io.Serializable

data class PointDeductResult(
    var totalDiscount: Double, //可抵扣金额
    var totalPoints: Int,//可抵扣积分数量
    var ratio: Int //抵扣比例
) : Serializable
