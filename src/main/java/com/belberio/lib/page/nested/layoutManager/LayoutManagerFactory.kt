/*
 * Returning null tells LayoutManagerProvider to try the next factory, then the default.
 */
package com.belberio.lib.page.nested.layoutManager

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

interface LayoutManagerFactory {
    fun createLayoutManager(context: Context, layoutInfo: LayoutInfo): RecyclerView.LayoutManager?
}
