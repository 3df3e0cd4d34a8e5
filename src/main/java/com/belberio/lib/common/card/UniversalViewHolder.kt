/*
 * Generic holder that wraps its item view in a lazily built PageViewHolder and forwards binding
 * and window-attach events to it.
 */
package com.belberio.lib.common.card

import android.content.Context
import android.view.View
import com.belberio.lib.page.adapter.PageViewHolder
import viewholder.ListItemViewHolder

open class UniversalViewHolder<I : BindableCard>(itemView: View) : ListItemViewHolder<I>(itemView) {
    val pageViewHolder by lazy { PageViewHolder(itemView) }
    /**
     * No lookups needed; the card binds its views itself.
     */
    override fun findView() {}
    override fun setViewData(model: I, context: Context) {
        model.bindViewHolder(pageViewHolder)
    }

    override fun onViewAttachedToWindow() {
        pageViewHolder.onViewAttachedToWindow()
    }
}
