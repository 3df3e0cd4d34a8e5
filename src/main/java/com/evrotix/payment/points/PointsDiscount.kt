/*
 * Mutable holder of the money amount and point count a user redeems, filled from explicit values
 * or from a PointsDeduction's totals.
 */
package com.evrotix.payment.points

import androidx.annotation.Keep
import com.evrotix.payment.bill.PointsDeduction

@Keep
data class PointsDiscount(
    var pointsMoney: Double = 0.0,
    var points: Long = 0L,
    var pointsMenu: Int = 0
) {
    companion object {
        const val CONTEXT_KEY = "com.points.contexts.key.discount"
    }

    /**
     * Leaves pointsMenu untouched, so PointsSelectedInfo's init clears it separately.
     */
    fun reset() {
        pointsMoney = 0.0
        points = 0L
    }

    fun setAmountDiscount(pointsMoney: Double, points: Long) {
        this.pointsMoney = pointsMoney
        this.points = points
    }

    fun setTotalDiscount(pointsDeduction: PointsDeduction) {
        this.pointsMoney = pointsDeduction.totalDiscount
        this.points = pointsDeduction.totalPoints
    }
}
