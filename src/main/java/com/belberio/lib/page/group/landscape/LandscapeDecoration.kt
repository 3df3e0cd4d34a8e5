/*
 * Spaces cards in a horizontal row. The cardMargin top and bottom apply to every card, its left
 * side only to the first card and its right side only to the last. cardColumnSpace separates
 * neighbours.
 */
package com.belberio.lib.page.group.landscape

import android.graphics.Rect
import android.view.View
import app.ixrevo.dp
import com.belberio.lib.page.layout.Layout
import decoration.SectionItemDecoration

class LandscapeDecoration(private val layout: Layout?) : SectionItemDecoration() {
    /**
     * Without a layout or a cardMargin, the first card gets no offset at all.
     */
    override fun applyFirstOffset(outRect: Rect, view: View) {
        layout?.cardMargin?.let { margin ->
            outRect.top = margin.top.dp.toInt()
            outRect.bottom = margin.bottom.dp.toInt()
            outRect.left = margin.left.dp.toInt()
        }
    }

    override fun applyMiddleOffset(outRect: Rect, view: View, position: Int) {
        layout ?: return
        layout.cardMargin?.let { margin ->
            outRect.top = margin.top.dp.toInt()
            outRect.bottom = margin.bottom.dp.toInt()
        }
        // Set even when cardMargin is null, so cards stay apart; e.g. a cardColumnSpace of 8 gives
        // each later card 8 on its left.
        outRect.left = layout.cardColumnSpace.dp.toInt()
    }

    override fun applyLastOffset(outRect: Rect, view: View, position: Int) {
        layout ?: return
        layout.cardMargin?.let { margin ->
            outRect.top = margin.top.dp.toInt()
            outRect.bottom = margin.bottom.dp.toInt()
            // Only the last card receives the right margin, which closes the row.
            outRect.right = margin.right.dp.toInt()
        }
        outRect.left = layout.cardColumnSpace.dp.toInt()
    }
}
