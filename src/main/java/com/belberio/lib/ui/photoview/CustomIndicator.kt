/*
 * White text that follows a ViewPager2. addPageListener registers for page selections.
 * setPageCount sets the total and redraws the text for the first page. With fewer than two pages
 * the text is empty, so a single image shows no counter.
 */
package com.belberio.lib.ui.photoview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager2.widget.ViewPager2

/**
 * Page indicator of the photo viewer: shows "current/total", e.g. "2/5", following the pager.
 */
class CustomIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var pageCount = 0

    init {
        setTextColor(Color.WHITE)
    }

    fun setPageCount(count: Int) {
        pageCount = count
        showPage(0)
    }

    fun addPageListener(viewPager: ViewPager2) {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                showPage(position)
            }
        })
    }

    private fun showPage(position: Int) {
        // position is zero-based, so page 0 of 5 shows "1/5".
        text = if (pageCount > 1) "${position + 1}/$pageCount" else ""
    }
}
