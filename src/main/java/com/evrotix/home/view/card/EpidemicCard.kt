package com.evrotix.home.view.card

import android.view.View
import com.evrotix.home.model.base.BaseCardModel
import res.R
import list.ListItem
import viewholder.BaseViewHolder2

/**
 * Binds the given model to card_epidemic through EpidemicCardViewHolder.
 */
class EpidemicCard(val model: BaseCardModel) : ListItem {
    override val layout: Int
        get() = R.layout.card_epidemic

    override fun createViewHolder(itemView: View): BaseViewHolder2<ListItem> {
        return EpidemicCardViewHolder(itemView)
    }
}
