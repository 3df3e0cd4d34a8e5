/*
 * A RecyclerView that acts as nested-scrolling parent to an inner NestedRecyclerView and splits
 * vertical drags and flings between the two lists. During a drag, dispatchTouchEvent compares
 * direction with what each list can scroll and toggles the controller's verticalScrollEnabled
 * flag. Pre-scroll hands downward motion to the outer list first and upward motion to it last. Two
 * trackers record a fling's velocity and the distance scrolled since it began; when one list stops
 * early, FlingHelper turns the remaining distance into a new fling for the other list.
 */
package com.belberio.lib.page.nested

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import androidx.recyclerview.widget.RecyclerView
import com.belberio.lib.page.nested.layoutManager.NestedScrollHost
import com.belberio.lib.page.nested.layoutManager.NestedScrollDelegate
import pagecontext.LogDispatcher
import kotlin.math.abs

class NestedRecyclerView(context: Context) : RecyclerView(context), NestedScrollingParent3 {
    /**
     * Resolved lazily on first use, so the layout manager should be set before any touch or nested
     * scroll; if it is not a NestedScrollHost, including when it is null, a separate
     * NestedScrollDelegate is used.
     */
    private val nestedController: NestedScrollHost by lazy {
        layoutManager.let {
            if (it is NestedScrollHost) {
                it
            } else {
                NestedScrollDelegate()
            }
        }
    }
    private val parentHelper = NestedScrollingParentHelper(this)
    private val mFlingHelper: FlingHelper by lazy {
        FlingHelper(context)
    }
    /**
     * touchTracker follows the drag and the inner list's fling, acting as that list's scroll
     * listener; flingTracker follows this list's own downward flings.
     */
    private val touchTracker = NestedScrollTracker()
    private val flingTracker = NestedScrollTracker()

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        return onStartNestedScroll(child, target, nestedScrollAxes, 0)
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        val isNested = target is NestedRecyclerView
        if (isNested) {
            // Remembers the inner list so that touch handling and the idle handoff can drive it
            // directly.
            nestedController.recyclerView = target as NestedRecyclerView
        }

        val scrollFlag = nestedController.getScrollFactor(1)
        // Accepts only an inner NestedRecyclerView whose axes overlap the mask the controller
        // returns.
        return isNested && (axes and scrollFlag) != 0
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        onNestedScrollAccepted(child, target, axes, 0)
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type)
        // Starts a nested scroll toward this view's own parent, so deltas this list leaves unused
        // can travel further up.
        startNestedScroll(nestedController.getScrollFactor(1), type)
    }

    override fun onStopNestedScroll(target: View) {
        onStopNestedScroll(target, 0)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        parentHelper.onStopNestedScroll(target, type)
        stopNestedScroll(type)
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
    ) {
        // Every overload funnels into onNestedScrollInternal; horizontal deltas are dropped.
        onNestedScrollInternal(target, dyUnconsumed, 0, IntArray(2))
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
    ) {
        onNestedScrollInternal(target, dyUnconsumed, type, IntArray(2))
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray,
    )
    {
        onNestedScrollInternal(target, dyUnconsumed, type, consumed)
    }

    fun onNestedScrollInternal(target: View, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        // Once the child reports scrolling itself, dispatchTouchEvent stops moving the inner list
        // by hand.
        touchTracker.markInactive()

        var remainDy = dyUnconsumed
        var consumedY = 0

        // The inner list was flinging and reached its top with upward motion left, so the unused
        // fling distance is handed to this list.
        if (target is NestedRecyclerView && touchTracker.isFlinging() && dyUnconsumed < 0) {
            val oldScrollY = scrollY
            touchTracker.consumeFling(mFlingHelper) { velocityX, velocityY ->
                LogDispatcher.log("Nested stopNestedFling $velocityY")
                // The handed-off velocity is non-negative, so it is negated to fling this list
                // upward.
                fling(0, -velocityY)
            }
            // Only the change in scrollY counts as consumed; the remainder goes on to this view's
            // own nested parent.
            consumedY = scrollY - oldScrollY
            consumed[1] += consumedY
            remainDy -= consumedY
        }

        dispatchNestedScroll(0, consumedY, 0, remainDy, null, type, consumed)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        onNestedPreScroll(target, dx, dy, consumed, 0)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (target !is NestedRecyclerView) {
            dispatchNestedPreScroll(dx, dy, consumed, null, type)
            return
        }

        // Downward motion goes to the outer list first and is taken whole while it can still
        // scroll down: with dy = 30, consumed[1] grows by 30 and the inner list gets nothing.
        if (dy > 0) {
            if (canScrollDown()) {
                scrollBy(0, dy)
                consumed[1] += dy
                return
            }
        } else {
            // Upward motion reaches the outer list only after the inner list is at its top.
            if (!target.canScrollUp() && canScrollUp()) {
                scrollBy(0, dy)
                consumed[1] += dy
                return
            }

            // When both lists are at their top, the delta goes straight to the view parent.
            if (!canScrollUp()) {
                parent.onNestedPreScroll(this, dx, dy, consumed)
                return
            }
        }

        dispatchNestedPreScroll(dx, dy, consumed, null, type)
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        // Ancestors get the first chance at the fling.
        var handled = dispatchNestedPreFling(velocityX, velocityY)

        if (target !is NestedRecyclerView) {
            return handled
        }

        // An upward fling that starts while the inner list is already at its top moves the outer
        // list instead, and returning true stops the inner list from flinging.
        if (!handled && velocityY < 0 && !target.canScrollUp()) {
            LogDispatcher.log("Nested onNestedPreFling intercepted $velocityY")
            handled = fling(0, velocityY.toInt())
        }

        return handled
    }

    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean,
    ): Boolean {
        // Records the inner fling's velocity and makes the tracker the inner list's scroll
        // listener, so the offset it gathers can be handed off later in onNestedScrollInternal.
        if (consumed && target is NestedRecyclerView) {
            touchTracker.startFling(velocityX, velocityY)
            target.setOnScrollListener(touchTracker)
        }

        return dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchTracker.onTouchDown(ev)
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaXY = touchTracker.computeTouchDelta(ev)

                // Mostly horizontal moves are passed on untouched
                if (abs(deltaXY.y) < abs(deltaXY.x) + 10) {
                    return super.dispatchTouchEvent(ev)
                }

                nestedController.recyclerView?.let { target ->
                    val scrollY = touchTracker.computeScrollDeltaY(ev)

                    // A positive scrollY means the finger moved up, so the content scrolls down.
                    var nestedEnabled = true

                    if (scrollY > 0) {
                        nestedEnabled = canScrollDown()
                        // When the outer list is at its bottom, the inner list is scrolled by
                        // hand, and only while the drag has not been taken over by nested
                        // scrolling.
                        if (!nestedEnabled && touchTracker.isActive()) {
                            target.scrollBy(0, scrollY)
                        }
                    } else {
                        val targetCanScrollUp = target.canScrollUp()
                        if (targetCanScrollUp && touchTracker.isActive()) {
                            target.scrollBy(0, scrollY)
                        }
                        // While the inner list can still scroll up, it owns upward drags, and the
                        // outer list's flag is switched off.
                        if (targetCanScrollUp) {
                            nestedEnabled = false
                        }
                    }
                    nestedController.verticalScrollEnabled.set(nestedEnabled)
                }
                // Horizontal moves return before this line, so lastY keeps its old value and the
                // next vertical step includes the motion skipped in between.
                touchTracker.updateLastY(ev)
            }

            MotionEvent.ACTION_UP -> {
                // Vertical scrolling is switched back on when the finger lifts.
                nestedController.verticalScrollEnabled.set(true)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onScrolled(dx: Int, dy: Int) {
        // Offsets are gathered only during a tracked fling; any other scroll clears the tracker.
        if (flingTracker.isFlinging()) {
            flingTracker.onScrolled(this, dx, dy)
        } else {
            flingTracker.reset()
        }
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        val result = super.fling(velocityX, velocityY)
        // Only downward flings of this list are tracked, because only those are handed to the
        // inner list.
        if (result && velocityY > 0) {
            flingTracker.startFling(velocityX.toFloat(), velocityY.toFloat())
        }
        return result
    }

    override fun onScrollStateChanged(state: Int) {
        if (state == SCROLL_STATE_IDLE) {
            // When this list comes to rest, its unused downward fling distance continues as a
            // fling of the inner list.
            flingTracker.consumeFling(mFlingHelper) { velocityX, velocityY ->
                LogDispatcher.log("Nested stopNestedFling $velocityY")
                nestedController.recyclerView?.fling(0, velocityY)
            }
        }
    }
}
