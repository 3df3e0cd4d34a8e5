/*
 * Acts as a scroll listener that records where a touch started and, during a fling, the fling's
 * velocity and the distance scrolled since it began. startFling arms it, onScrolled adds to the
 * offset, and consumeFling disarms it once and reports the leftover velocity. onTouchDown clears
 * all fling state.
 */
package com.belberio.lib.page.nested

import android.graphics.Point
import android.graphics.PointF
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

class NestedScrollTracker : RecyclerView.OnScrollListener() {
    /**
     * Holds both the x and y of the touch-down point.
     */
    private val lastTouchY = PointF(0f, 0f)
    private var lastY: Float = 0f
    private var active = false

    /**
     * Because getAndSet is atomic, at most one consumeFling call per startFling sees true.
     */
    private val flinging = AtomicBoolean(false)
    private val flingVelocity = PointF(0f, 0f)
    private val scrollOffset = Point(0, 0)

    fun startFling(velocityX: Float, velocityY: Float) {
        flinging.set(true)
        // Index syntax calls Point.set(x, y), so this zeroes both coordinates, and the next line
        // stores the pair (velocityX, velocityY).
        scrollOffset[0] = 0
        flingVelocity[velocityX] = velocityY
    }

    fun reset() {
        flinging.set(false)
        scrollOffset[0] = 0
        flingVelocity[0f] = 0f
    }

    fun markInactive() {
        active = false
    }

    fun onTouchDown(e: MotionEvent) {
        lastTouchY[e.x] = e.y
        lastY = e.y
        active = true
        reset()
    }

    fun computeTouchDelta(e: MotionEvent): PointF {
        val deltaX = lastTouchY.x - e.x
        val deltaY = lastTouchY.y - e.y
        return PointF(deltaX, deltaY)
    }

    fun computeScrollDeltaY(e: MotionEvent): Int {
        // Truncated to Int and positive when the finger moves up.
        return (lastY - e.y).toInt()
    }

    fun updateLastY(e: MotionEvent) {
        lastY = e.y
    }

    fun isActive(): Boolean {
        return active
    }

    fun isFlinging(): Boolean {
        return flinging.get()
    }

    fun consumeFling(flingHelper: FlingHelper, onFling: (velocityX: Int, velocityY: Int) -> Unit): Boolean {
        val handled = flinging.getAndSet(false)
        if (handled) {
            val flingTotalDis = flingHelper.computeFlingDistance(flingVelocity.y.toInt())

            // Pass the distance not yet scrolled on as a new fling velocity
            if (flingTotalDis > abs(scrollOffset.y)) {
                val scrollVelocity = flingHelper.computeVelocityForDistance(flingTotalDis - abs(scrollOffset.y))
                onFling(0, scrollVelocity)
            }
        }
        // Cleared in every case, so a second call without a new startFling returns false.
        reset()
        return handled
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (flinging.get()) {
            scrollOffset.x += dx
            scrollOffset.y += dy
        }
    }
}
