/*
 * Gives every item in the grid a fixed top gap, read once from the card_spacing dimension when the
 * decoration is built.
 */
package com.evrotix.home.view

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import com.belberio.evrotix.R

/**
 * 在每个卡片上方留出固定间距
 */
class CardSpacingDecoration(activity: AllFeatureActivity) : RecyclerView.ItemDecoration() {
    /**
     * getDimension returns pixels as a float, and toInt truncates it, so 12.75 becomes 12.
     */
    private val spacing: Int = activity.resources.getDimension(R.dimen.card_spacing).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        position: Int,
        parent: RecyclerView
    ) {
        outRect.set(0, spacing, 0, 0)
    }
}
