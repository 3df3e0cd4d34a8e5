/*
 * Gson-mapped points deduction totals together with the ratio used to turn an amount into points.
 */
package com.evrotix.payment.bill

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import kotlin.math.ceil

/**
 * 积分抵扣
 */
@Keep
data class PointsDeduction(
    @SerializedName("totalDiscount")
    val totalDiscount: Double,
    @SerializedName("totalPoints")
    val totalPoints: Long,
    @SerializedName("ratio")
    val ratio: Double,
) {
    /**
     * The amount times the ratio, rounded up. For example, 0.015 × 100 gives 1.5, which becomes 2
     * points.
     */
    fun calcPoints(amount: BigDecimal): Long {
        return ceil(amount.multiply(BigDecimal.valueOf(ratio)).toDouble()).toLong()
    }
}
