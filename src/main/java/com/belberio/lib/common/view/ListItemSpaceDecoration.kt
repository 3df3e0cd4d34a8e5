/*
 * Adds a fixed gap below each RecyclerView item; the dp value is converted to pixels once, when
 * the decoration is built.
 */
package com.belberio.lib.common.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

/**
 * 适用于列表item纵向间隔
 */
class ListItemSpaceDecoration(marginDp: Float) : RecyclerView.ItemDecoration() {

    private val bottomSpacePx = SizeUtils.dp2px(marginDp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // This applies to every item, the last one included.
        outRect.bottom = bottomSpacePx
    }
}
