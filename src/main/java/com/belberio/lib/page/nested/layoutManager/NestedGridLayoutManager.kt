/*
 * Grid layout manager mixing in a NestedScrollDelegate, so each instance has its own scroll flag,
 * recycler view slot and scroll factor.
 */
package com.belberio.lib.page.nested.layoutManager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class NestedGridLayoutManager(
    context: Context?,
    spanCount: Int,
    orientation: Int,
    reverseLayout: Boolean
) : GridLayoutManager(context, spanCount, orientation, reverseLayout), NestedScrollHost by NestedScrollDelegate() {
    /**
     * Only vertical scrolling is gated here; horizontal scrolling keeps the GridLayoutManager
     * behaviour.
     */
    override fun canScrollVertically(): Boolean {
        return verticalScrollEnabled.get() && super.canScrollVertically()
    }
}
