/*
 * Makes a two-column grid measure to its full content height so it can sit inside an outer
 * scrolling container.
 */
package com.belberio.lib.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridView

class NestedGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GridView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        // 以 AT_MOST 最大高度测量，让 GridView 在外层滚动容器中完整展开
        heightMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST)

        // An AT_MOST spec with the largest size MeasureSpec can hold lets the grid report the
        // height of every row.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun getNumColumns(): Int {
        return 2
    }
}
