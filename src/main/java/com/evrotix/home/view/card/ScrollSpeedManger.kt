/*
 * A vertical, non-reversed LinearLayoutManager whose smooth scrolls use a scroller with a fixed
 * deceleration time of 300, whatever the distance dx.
 */
package com.evrotix.home.view.card

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class ScrollSpeedManger(context: Context) : LinearLayoutManager(context, VERTICAL, false) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val linearSmoothScroller: LinearSmoothScroller =
            object : LinearSmoothScroller(recyclerView.context) {
                // 固定减速时长（毫秒）
                public override fun calculateTimeForDeceleration(dx: Int): Int {
                    return 300
                }
            }
        // The target position must be set before startSmoothScroll hands the scroller to this
        // layout manager.
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }
}
