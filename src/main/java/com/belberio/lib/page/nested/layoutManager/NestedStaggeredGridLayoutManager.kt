/*
 * Staggered grid layout manager with the same switchable vertical scrolling; it has no Context or
 * reverseLayout parameter.
 */
package com.belberio.lib.page.nested.layoutManager

import androidx.recyclerview.widget.StaggeredGridLayoutManager

class NestedStaggeredGridLayoutManager(spanCount: Int, orientation: Int) :
    StaggeredGridLayoutManager(spanCount, orientation), NestedScrollHost by NestedScrollDelegate() {
    override fun canScrollVertically(): Boolean {
        return verticalScrollEnabled.get() && super.canScrollVertically()
    }
}
