/*
 * Touch listener that runs a callback once a finger has stayed down for a set time. DOWN posts a
 * delayed runnable on the view. UP and CANCEL remove it, and so does movement past the system
 * touch slop on either axis. Every event is consumed.
 */
package com.evrotix.profile.about

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

class LongPressTouchListener(
    private val longPressTime: Long,
    private val longClickListener: () -> Unit,
) : View.OnTouchListener {

    /**
     * Zero means not yet read. The first touch fills it from the view's context.
     */
    private var touchSlop = 0

    private var downX = 0f

    private var downY = 0f

    private var hasMoved = false

    /**
     * One instance is kept so that removeCallbacks can find and cancel the exact runnable that
     * DOWN posted.
     */
    private val longPressRunnable = Runnable { longClickListener() }

    /**
     * Returning true for every action means the view's own touch handling never sees these events.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (touchSlop == 0) {
            touchSlop = ViewConfiguration.get(v.context).scaledTouchSlop
        }
        val x = event.x
        val y = event.y

        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                v.removeCallbacks(longPressRunnable)
            }
            MotionEvent.ACTION_DOWN -> {
                hasMoved = false
                downX = x
                downY = y
                v.postDelayed(longPressRunnable, longPressTime)
            }
            MotionEvent.ACTION_MOVE -> {
                if (hasMoved) {
                    return true
                }
                // Each axis is checked on its own. With a slop of 8, a 10 px horizontal drift
                // cancels the press, even if the vertical drift is zero.
                if (abs(downX - x) > touchSlop) {
                    hasMoved = true
                    v.removeCallbacks(longPressRunnable)
                    return true
                }
                if (abs(downY - y) > touchSlop) {
                    hasMoved = true
                    v.removeCallbacks(longPressRunnable)
                    return true
                }
            }
        }
        // 只处理长按事件，默认返回true
        return true
    }

}
