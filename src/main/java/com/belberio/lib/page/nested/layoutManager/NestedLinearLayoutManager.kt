/*
 * Linear layout manager used for type 1 and as the fallback for unknown types; its vertical
 * scrolling obeys the delegate's flag.
 */
package com.belberio.lib.page.nested.layoutManager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NestedLinearLayoutManager(
    context: Context,
   orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout), NestedScrollHost by NestedScrollDelegate() {
    /**
     * Setting verticalScrollEnabled to false makes this false even for a vertical list.
     */
    override fun canScrollVertically(): Boolean {
        return verticalScrollEnabled.get() && super.canScrollVertically()
    }
}
