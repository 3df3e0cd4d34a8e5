/*
 * Spaces the cards of a grid with spanCount columns. The first card keeps no left gap. Middle and
 * last cards get cardColumnSpace on their left unless they start a row, and cardRowSpace on top
 * from the second row on. A null layout leaves every offset unset.
 */
package com.belberio.lib.page.group.fraction

import android.graphics.Rect
import android.view.View
import app.ixrevo.dp
import com.belberio.lib.page.layout.Layout
import decoration.SectionItemDecoration

class FractionDecoration(private val layout: Layout?, private val spanCount: Int) :
    SectionItemDecoration() {
    override fun applyFirstOffset(outRect: Rect, view: View) {
        layout ?: return
        outRect.left = 0
    }

    override fun applyMiddleOffset(outRect: Rect, view: View, position: Int) {
        layout ?: return
        // The remainder is the column; e.g. with spanCount 3, position 4 gives 1, so the card gets
        // a left gap, and 4 >= 3 adds a top gap.
        if ((position % spanCount) > 0) {
            outRect.left = layout.cardColumnSpace.dp.toInt()
        }
        if (position >= spanCount) {
            outRect.top = layout.cardRowSpace.dp.toInt()
        }
    }

    // The last item gets the gaps of its own column and row, as the middle items do.
    override fun applyLastOffset(outRect: Rect, view: View, position: Int) =
        applyMiddleOffset(outRect, view, position)
}
