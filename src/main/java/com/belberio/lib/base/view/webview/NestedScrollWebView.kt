/*
 * A WebView that acts as a nested-scrolling child, so a scrolling parent can react to its drags.
 * onTouchEvent does the work. On down it starts a nested scroll. On each move it first offers the
 * drag to the parent, lets the WebView scroll only as far as its top edge, and reports the rest to
 * the parent. The move reaches the WebView only when the parent took none of it. Every
 * NestedScrollingChild method delegates to one NestedScrollingChildHelper, which each constructor
 * creates before any touch can arrive.
 */
package com.belberio.lib.base.view.webview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.view.MotionEventCompat
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import com.belberio.lib.base.view.webview.jsbridge.BridgeWebView

class NestedScrollWebView : BridgeWebView, NestedScrollingChild {
    /**
     * Set by initChildHelper from both constructors; every override dereferences it with !!, so it
     * must stay non-null.
     */
    private var childHelper: NestedScrollingChildHelper? = null
    private var lastMotionY = 0
    /**
     * Total vertical shift the parent has applied to this view during the current gesture. It is
     * reset on each down and added to every incoming event's location.
     */
    private var nestedOffsetY = 0
    /**
     * Reused output buffers for the helper calls; only index 1, the y value, is read.
     */
    private val scrollOffset = IntArray(2)
    private val scrollConsumed = IntArray(2)

    companion object {
        val TAG: String = NestedScrollWebView::class.java.simpleName
    }

    /**
     * A null context throws here through the !!, before the helper exists.
     */
    constructor(context: Context?) : super(context!!) {
        initChildHelper()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initChildHelper()
    }

    private fun initChildHelper() {
        childHelper = NestedScrollingChildHelper(this)
        isNestedScrollingEnabled = true
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return childHelper!!.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return childHelper!!.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean {
        return childHelper!!.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean {
        return childHelper!!.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
    }

    override fun hasNestedScrollingParent(): Boolean {
        return childHelper!!.hasNestedScrollingParent()
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return childHelper!!.isNestedScrollingEnabled
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        var result = false
        // The copy keeps the raw location, while only the original event gets the nestedOffsetY
        // shift below; the copy is what a move hands to the WebView.
        val currentEvent = MotionEvent.obtain(event)
        val action: Int = MotionEventCompat.getActionMasked(event)
        // Action 0 is ACTION_DOWN, so each new gesture starts from a zero offset.
        if (action == 0) {
            nestedOffsetY = 0
        }
        val eventY = event.y.toInt()
        event.offsetLocation(0f, nestedOffsetY.toFloat())
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                lastMotionY = eventY
                //开始嵌套滑动,同时考虑水平和垂直方向
                startNestedScroll(ViewCompat.SCROLL_AXIS_HORIZONTAL or ViewCompat.SCROLL_AXIS_VERTICAL)
                result = super.onTouchEvent(event)
            }
            MotionEvent.ACTION_UP -> {
                stopNestedScroll()
                result = super.onTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                //本次滑动事件移动的距离
                var dy = lastMotionY - eventY
                // dy is positive when the finger moves up, for example lastMotionY 300 and eventY
                // 280 give dy 20.
                if (dispatchNestedPreScroll(0, dy, scrollConsumed, scrollOffset)) {
                    dy -= scrollConsumed[1]
                    //父view处理后，只需要把剩下的dy减掉，得到新的偏移量
                    //让这个事件能继续被webview处理
                    currentEvent.offsetLocation(0f, scrollOffset[1].toFloat())
                    //记录子view被父view包括的偏移量
                    nestedOffsetY += scrollOffset[1]
                }
                val scrollY: Int = scrollY
                //下次事件计算距离的起始位置（减去偏移量是因为 经过我们的处理dy是与预期不一样的）
                lastMotionY = eventY - scrollOffset[1]
                //webview加上dy的剩余距离， 小于0说明要滑动到顶部外，与我们预期不一
                //所以我们使用Math.max让他恒等于0,也就是顶端边缘。
                val maxScrollY: Int = Math.max(0, scrollY + dy)
                // This is the part of dy that would take the WebView past its top. For example,
                // scrollY 10 and dy -30 give maxScrollY 0, so -10 is reported as consumed and -20
                // as unconsumed.
                val scrollY2 = dy - (maxScrollY - scrollY)
                if (dispatchNestedScroll(0, maxScrollY - scrollY, 0, scrollY2, scrollOffset)) {
                    //处理过滑动后起始的滑动位置也需要修正
                    lastMotionY -= scrollOffset[1]
                    //webview需要把父亲已经消耗的dy偏移量加回来
                    currentEvent.offsetLocation(0f, scrollOffset[1].toFloat())
                    nestedOffsetY += scrollOffset[1]
                }
                // The WebView sees the move only when the buffers, as the calls above left them,
                // show no parent consumption and no view shift.
                if (scrollConsumed[1] == 0 && scrollOffset[1] == 0) {
                    //如果父view没有处理dy，交给webview自己处理
                    result = super.onTouchEvent(currentEvent)
                }
            }
            // A second finger ends the nested scroll, but the event still reaches the WebView.
            MotionEvent.ACTION_POINTER_DOWN -> {
                stopNestedScroll()
                result = super.onTouchEvent(event)
            }
            MotionEvent.ACTION_CANCEL -> {
                stopNestedScroll()
                result = super.onTouchEvent(event)
            }
        }
        // The copy is recycled because it is used only within this call.
        currentEvent.recycle()
        // Actions not listed, such as ACTION_POINTER_UP, never reach the WebView and return false.
        return result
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
}
