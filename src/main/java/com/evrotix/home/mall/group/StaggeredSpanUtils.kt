/*
 * Tells whether an item sits in the first column of a grid. It uses the staggered span index when
 * the view has one and the item's position otherwise.
 */
package com.evrotix.home.mall.group

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import pagecontext.LogDispatcher

// 判断item是否位于第一列
fun isFirstSpanItem(
  position: Int, view: View, spanCount: Int
): Boolean {
  val layoutParams = view.layoutParams
  return if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
    LogDispatcher.log("layoutParams.spanIndex ${layoutParams.spanIndex}, $position")
    layoutParams.spanIndex == 0
  } else {
    // Example: with spanCount 2, positions 0, 2 and 4 count as first column.
    position % spanCount == 0
  }
}
