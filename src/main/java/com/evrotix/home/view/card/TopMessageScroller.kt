/*
 * Advances a RecyclerView by one item every 5000 ms, wrapping back to the start, by reposting a
 * runnable on the view while isScrolling is set. startScroll begins the cycle, and stopScroll or
 * detachment from the window ends it.
 */
package com.evrotix.home.view.card

import androidx.recyclerview.widget.RecyclerView

class TopMessageScroller(private val recyclerView: RecyclerView) {

    private var isScrolling = false

    private val scrollRunnable = object : Runnable {
        override fun run() {
            if (!recyclerView.isAttachedToWindow) {
                stopScroll()
                return
            }
            val adapter = recyclerView.adapter
            val itemCount = adapter?.itemCount ?: 0
            if (itemCount > 0) {
                val layoutManager = recyclerView.layoutManager as? ScrollSpeedManger
                if (layoutManager != null) {
                    // The position wraps around: with 5 items and item 4 last visible, the next
                    // target is (4 + 1) % 5 = 0.
                    val nextPosition = (layoutManager.findLastVisibleItemPosition() + 1) % itemCount
                    recyclerView.smoothScrollToPosition(nextPosition)
                }
            }
            // The repost is skipped once stopScroll has cleared the flag.
            if (isScrolling) {
                recyclerView.postDelayed(this, 5000)
            }
        }
    }

    fun startScroll() {
        // This guard keeps repeated calls from queuing a second runnable.
        if (!isScrolling) {
            isScrolling = true
            recyclerView.postDelayed(scrollRunnable, 5000)
        }
    }

    fun stopScroll() {
        isScrolling = false
        recyclerView.removeCallbacks(scrollRunnable)
    }

}
