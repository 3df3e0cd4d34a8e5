/*
 * Wraps a BaseCardModel as a list item that inflates the card_epidemic layout and binds it through
 * EpidemicCardViewHolder.
 */
package com.evrotix.home.view.card

import android.view.View
import com.evrotix.home.model.base.BaseCardModel
import res.R
import list.ListItem
import viewholder.ListItemViewHolder

class EpidemicCard(val model: BaseCardModel) : ListItem {
    override val layout: Int
        get() = R.layout.card_epidemic

    override fun createViewHolder(itemView: View): ListItemViewHolder<ListItem> {
        return EpidemicCardViewHolder(itemView)
    }
}
