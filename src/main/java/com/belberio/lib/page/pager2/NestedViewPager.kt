/*
 * Stops a nested ViewPager from intercepting horizontal drags that push past its first or last
 * page. The down event stores x, and each move compares against it to find the direction.
 */
package com.belberio.lib.page.pager2

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 解决ViewPager嵌套时的滑动冲突，使Vp滑动到最左或者最右，再滑动才传递到上层
 */
class NestedViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    private var downX = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                //记录按下位置
                downX = ev.x
                super.onInterceptTouchEvent(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                // Positive means the finger moved right since the down event and negative means
                // left. Zero falls through to the normal intercept logic.
                val scrollTo = ev.x - downX
                if (scrollTo > 0) {//右滑动，判断当前Item是否是第一个Item
                    if (currentItem == 0) {//未滑动之前是不是第一页，未滑动之前最左页面
                        return false //交给上层处理
                    }
                } else if (scrollTo < 0) {//左滑动，判断当前Item是否是最后一个Item
                    val adapter = this.adapter
                    // With no adapter the count is taken as 1, so only page 0 counts as last. For
                    // example, with 3 pages, page 2 and a left drag return false.
                    if (currentItem == (adapter?.count ?: 1) - 1) {//未滑动之前是不是最后一页
                        return false //交给上层处理
                    }
                }
                super.onInterceptTouchEvent(ev)
            }
            else -> super.onInterceptTouchEvent(ev)
        }
    }

}
