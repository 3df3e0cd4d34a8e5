package com.evrotix.home.view.card

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Grid of the service card: the card sits in the home list, so the grid itself never scrolls.
 */
class NoScrollGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun canScrollVertically(): Boolean = false
}
