/*
 * A ViewPager whose swipe paging can be turned off. While scanScroll is true, it neither
 * intercepts nor consumes touches, so child views still receive them but swipes never change
 * pages. Page changes made through setCurrentItem(item) always jump without animation.
 */
package com.evrotix.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoScrollViewPager(context: Context, attrs: AttributeSet?) : ViewPager(
    context,
    attrs
) {
    // 为 true 时禁止手势滑动
    var scanScroll = true
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (scanScroll) {
            return false
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (!scanScroll) {
            super.onTouchEvent(ev)
        } else false
    }

    /**
     * Only this overload is forced to jump; the two-argument overload still follows the caller's
     * smooth flag.
     */
    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, false)
    }
}
