/*
 * A RecyclerView meant to sit inside a ViewPager2 that decides, during each drag, whether its
 * nearest ViewPager2 ancestor may take the touch. ACTION_DOWN stores startX and startY and blocks
 * interception. Each later ACTION_MOVE measures from that stored point and keeps the block only
 * for cross-axis drags the list can still follow. ACTION_UP lifts the block.
 */
package com.belberio.lib.common.page

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class PageRecyclerView(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    var startX = 0f
    var startY = 0f
    var touchSlop = 0

    /**
     * Walks up the parent chain and returns the first ViewPager2 ancestor, or null if there is
     * none; it runs again on every dispatched event.
     */
    private fun getParentViewPager(): ViewPager2? {
        var view = parent as? View
        while (view != null && view !is ViewPager2) {
            view = view.parent as? View
        }
        return view as? ViewPager2
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val viewPager = getParentViewPager() ?: return super.dispatchTouchEvent(ev)
        val orientation = viewPager.orientation
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - startX
                val dy = ev.y - startY
                val isHorizontalViewPager = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                // The distance along the pager's axis is halved so diagonal drags lean toward the
                // list's axis: in a horizontal pager, dx 40 and dy 30 give 20 against 30, so the
                // drag counts as vertical and the result is canScrollVertically(-30).
                val scaledDx = abs(dx) * if (isHorizontalViewPager) .5f else 1f
                val scaledDy = abs(dy) * if (isHorizontalViewPager) 1f else .5f
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    run {
                        if ((scaledDy > scaledDx) != isHorizontalViewPager) {
                            // Gesture is parallel to the pager, allow all parents to intercept
                            return@run false
                        } else {
                            // Gesture is perpendicular to the pager, query child if movement in that direction is possible
                            return@run if (isHorizontalViewPager) {
                                // If the list cannot scroll in the direction opposite the sign of
                                // dy, false lets the pager take over.
                                canScrollVertically(-dy.toInt())
                            } else {
                                canScrollHorizontally(-dx.toInt())
                            }
                        }
                    }.let { shouldRequestDisallow ->
                        parent.requestDisallowInterceptTouchEvent(shouldRequestDisallow)
                    }
                } else {
                    // While movement stays within touchSlop the block is lifted, so ancestors can
                    // still intercept.
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }

            MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(ev)
    }
}
