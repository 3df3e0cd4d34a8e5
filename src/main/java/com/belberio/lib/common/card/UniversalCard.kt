/*
 * Base card whose view holder is a UniversalViewHolder, so every bind calls back into the card's
 * own bindViewHolder.
 */
package com.belberio.lib.common.card

import android.view.View
import viewholder.ListItemViewHolder
import list.ListItem

abstract class UniversalCard : BindableCard {
    @Suppress("UNCHECKED_CAST")
    override fun createViewHolder(itemView: View): ListItemViewHolder<ListItem> {
        return UniversalViewHolder<BindableCard>(itemView) as ListItemViewHolder<ListItem>
    }
}
