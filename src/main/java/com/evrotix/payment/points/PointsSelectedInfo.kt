/*
 * Wraps a points balance, a server deduction and a mutable discount. The init block clears the
 * discount when the balance is below the minimum, so an ineligible user starts with nothing
 * selected.
 */
package com.evrotix.payment.points

import androidx.annotation.Keep
import com.evrotix.payment.bill.PointsDeduction
import kotlin.math.ceil

@Keep
data class PointsSelectedInfo(
    val balance: Long,
    val deduction: PointsDeduction,
    val discount: PointsDiscount
) {
    init {
        if (!canDiscountByPoints()) {
            discount.reset()
            discount.pointsMenu = 0
        }
    }

    fun canDiscountByPoints(): Boolean = balance >= minPoints()

    /**
     * Ratio 250 gives ceil(2.5) = 3, so a balance of 2 disables points.
     */
    fun minPoints(): Double = ceil(deduction.ratio / 100.0)

    fun currentDiscountInfo(): String {
        val totalDiscount = this.deduction.totalDiscount
        return if (totalDiscount > 0.01) "当前万象星可抵扣0.01~${totalDiscount}元" else "当前万象星可抵扣${totalDiscount}元"
    }

    fun totalDiscountInfo(): String {
        return "使用${this.deduction.totalPoints.toInt()}颗万象星抵扣${this.deduction.totalDiscount}元"
    }
}
