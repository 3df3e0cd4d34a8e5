/*
 * Maps a LayoutInfo to one of the nested layout manager subclasses, each carrying its own
 * NestedScrollHost state. It never returns null, which is why LayoutManagerProvider can use it as
 * the last resort after the registered factories.
 */
package com.belberio.lib.page.nested.layoutManager

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

class DefaultLayoutManagerFactory : LayoutManagerFactory {
    // Layout types: 1 linear, 2 grid, 3 staggered grid, 4 flexbox; anything else falls back to linear.
    override fun createLayoutManager(context: Context, layoutInfo: LayoutInfo): RecyclerView.LayoutManager {
        return if (layoutInfo.type == 1) {
            NestedLinearLayoutManager(context, layoutInfo.orientation, layoutInfo.reverseLayout)
        } else if (layoutInfo.type == 2) {
            NestedGridLayoutManager(context, layoutInfo.spanCount, layoutInfo.orientation, layoutInfo.reverseLayout)
        } else if (layoutInfo.type == 3) {
            // Staggered grid takes no Context and is given no reverseLayout; spanCount is already
            // at least 1 because LayoutInfo clamps it.
            NestedStaggeredGridLayoutManager(layoutInfo.spanCount, layoutInfo.orientation)
        } else if (layoutInfo.type == 4) {
            NestedFlexBoxLayoutManager(context, layoutInfo.flexDirection, layoutInfo.flexWrap)
        } else {
            NestedLinearLayoutManager(context, layoutInfo.orientation, layoutInfo.reverseLayout)
        }
    }
}
