package com.belberio.lib.ui.photoview

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SizeUtils

/**
 * A row of dots under the photo viewer's pager, one per page; the current page's dot is white, the
 * others grey.
 */
class CustomIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
  LinearLayout(context, attrs) {

  private var selected = 0

  init {
    orientation = HORIZONTAL
    gravity = Gravity.CENTER
  }

  fun setPageCount(count: Int) {
    removeAllViews()
    val size = SizeUtils.dp2px(6f)
    repeat(count) {
      addView(View(context), LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
    }
    select(0)
  }

  fun addPageListener(viewPager: ViewPager2) {
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) = select(position)
    })
  }

  private fun select(position: Int) {
    selected = position
    for (i in 0 until childCount) {
      getChildAt(i).background = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(if (i == position) 0xFFFFFFFF.toInt() else 0xFF888888.toInt())
      }
    }
  }
}
