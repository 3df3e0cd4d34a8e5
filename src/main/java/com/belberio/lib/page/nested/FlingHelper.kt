/*
 * Converts between a fling velocity and the distance it travels under a logarithmic deceleration
 * curve, scaled by screen density and the platform scroll friction. computeFlingDistance and
 * computeVelocityForDistance are inverse paths built on the two log helpers.
 */
package com.belberio.lib.page.nested

import android.content.Context
import android.view.ViewConfiguration
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln

class FlingHelper(context: Context) {
    private val physicalCoefficient: Float

    companion object {
        val decelerationRate = (ln(0.78) / ln(0.9)).toFloat()
        val scrollFriction = ViewConfiguration.getScrollFriction()
    }

    init {
        val density = context.resources.displayMetrics.density
        // Every formula multiplies friction by this coefficient, so the same velocity travels
        // farther on a denser screen.
        physicalCoefficient = density * 160.0f * 386.0878f * 0.84f
    }

    fun computeDecelerationLog(velocity: Int): Double {
        return ln((abs(velocity) * 0.35f / (scrollFriction * physicalCoefficient)).toDouble())
    }

    fun computeLogVelocityForDistance(distance: Double): Double {
        return ((decelerationRate - 1.0) * ln(distance / (scrollFriction * physicalCoefficient))) / decelerationRate
    }

    fun computeFlingDistance(velocity: Int): Double {
        val logV = computeDecelerationLog(velocity)
        return exp(logV * (decelerationRate / (decelerationRate - 1.0))) * (scrollFriction * physicalCoefficient)
    }

    fun computeVelocityForDistance(distance: Double): Int {
        val logV = computeLogVelocityForDistance(distance)
        // The result is an absolute value, so callers get no direction back and must apply the
        // sign themselves.
        return abs((exp(logV) * scrollFriction * physicalCoefficient / 0.35f).toInt())
    }
}
