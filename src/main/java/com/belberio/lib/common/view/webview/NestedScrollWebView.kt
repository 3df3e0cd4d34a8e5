/*
 * Makes a bridge web view act as a nested-scrolling child, so a parent can consume vertical drags
 * before or after the page scrolls. onTouchEvent starts nested scrolling on down. On each move it
 * offers the distance to the parent first through dispatchNestedPreScroll, then reports consumed
 * and leftover distance through dispatchNestedScroll. It stops on up, cancel or a second pointer
 * going down. Every NestedScrollingChild method delegates to a helper created in the constructor.
 */
package com.belberio.lib.common.view.webview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.view.MotionEventCompat
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import com.belberio.lib.base.view.webview.jsbridge.BridgeWebView
import kotlin.math.max

class NestedScrollWebView : BridgeWebView, NestedScrollingChild {
    private var childHelper: NestedScrollingChildHelper? = null
    private var lastTouchY = 0
    /**
     * Reused output arrays that the helper fills on each dispatch; index 1 holds the vertical
     * value.
     */
    private val offsetInWindow = IntArray(2)
    private val consumed = IntArray(2)
    /**
     * Total distance the parent has moved this view in the window since the last down event; it is
     * added back to incoming events so their y stays consistent.
     */
    var nestedScrollOffsetY = 0

    companion object {
        val TAG: String = NestedScrollWebView::class.java.simpleName
    }

    /**
     * A null context throws here; the helper must exist before any nested-scrolling method runs,
     * since each dereferences it with !!.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initChildHelper()

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A copy that carries the parent-adjusted coordinates to the web view during moves; it is
        // recycled before returning.
        val motionEvent: MotionEvent = MotionEvent.obtain(event)
        val action: Int = MotionEventCompat.getActionMasked(event)
        var result = false
        if (action == MotionEvent.ACTION_DOWN) {
            nestedScrollOffsetY = 0
        }
        val touchY = event.y.toInt()
        event.offsetLocation(0F, nestedScrollOffsetY.toFloat())
        when (action) {
            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up: a last y of 300 and a current y of 280 give
                // 20.
                var dY = lastTouchY - touchY
                // NestedPreScroll
                if (dispatchNestedPreScroll(0, dY, consumed, offsetInWindow)) {
                    dY -= consumed[1]
                    motionEvent.offsetLocation(0F, offsetInWindow[1].toFloat())
                    nestedScrollOffsetY += offsetInWindow[1]
                }
                val oldY = this.scrollY
                lastTouchY = touchY - offsetInWindow[1]
                // Clamps only at the top: with scrollY 10 and dY -25 the new scroll is 0, so -10
                // counts as consumed and -15 goes to the parent.
                val newScrollY = max(0, oldY + dY)
                val dyConsumed = newScrollY - oldY
                val dyUnConsumed = dY - dyConsumed
                // NestedScroll
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnConsumed, offsetInWindow)) {
                    lastTouchY -= offsetInWindow[1]
                    motionEvent.offsetLocation(
                        0F, offsetInWindow[1].toFloat()
                    )
                    nestedScrollOffsetY += offsetInWindow[1]
                }
                // The web view gets the move only when the parent neither consumed distance nor
                // shifted the view; otherwise the gesture belongs to the parent.
                if (consumed[1] == 0 && offsetInWindow[1] == 0) {
                    result = super.onTouchEvent(motionEvent)
                }
            }
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = touchY
                // start NestedScroll
                startNestedScroll(ViewCompat.SCROLL_AXIS_HORIZONTAL or ViewCompat.SCROLL_AXIS_VERTICAL)
                result = super.onTouchEvent(event)
            }
            // Other actions, such as a second pointer lifting, reach neither the helper nor the
            // web view and return false.
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // end NestedScroll
                stopNestedScroll()
                result = super.onTouchEvent(event)
            }
        }
        motionEvent.recycle()
        return result
    }


    private fun initChildHelper() {
        childHelper = NestedScrollingChildHelper(this)
        // Goes through the overridden setter, so childHelper must already be assigned.
        isNestedScrollingEnabled = true
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper!!.isNestedScrollingEnabled = enabled
    }


    override fun startNestedScroll(axes: Int): Boolean {
        return childHelper!!.startNestedScroll(axes)
    }

    override fun stopNestedScroll() {
        childHelper!!.stopNestedScroll()
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return childHelper!!.isNestedScrollingEnabled
    }

    override fun hasNestedScrollingParent(): Boolean {
        return childHelper!!.hasNestedScrollingParent()
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyC: Int,
        dxUnconsumed: Int,
        dyUnc: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        return childHelper!!.dispatchNestedScroll(
            dxConsumed, dyC,
            dxUnconsumed, dyUnc, offsetInWindow
        )
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?
    ): Boolean {
        return childHelper!!.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedFling(
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        return childHelper!!.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return childHelper!!.dispatchNestedPreFling(velocityX, velocityY)
    }
}
