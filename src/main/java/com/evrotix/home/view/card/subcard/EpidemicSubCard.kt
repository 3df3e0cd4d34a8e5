/*
 * Wraps one IconTitleCardModel as a grid item whose card_epidemic_sub layout is bound by
 * EpidemicSubCardViewHolder, as built by EpidemicCardViewHolder.
 */
package com.evrotix.home.view.card.subcard

import android.view.View
import com.evrotix.home.model.base.IconTitleCardModel
import res.R
import viewholder.ListItemViewHolder
import list.ListItem

class EpidemicSubCard(val data: IconTitleCardModel) : ListItem {
    override val layout: Int
        get() = R.layout.card_epidemic_sub

    override fun createViewHolder(itemView: View): ListItemViewHolder<ListItem> {
        return EpidemicSubCardViewHolder(itemView)
    }
}
