package com.evrotix.home.view.card.subcard

import android.view.View
import com.evrotix.home.model.base.IconTitleCardModel
import res.R
import holder.CardViewHolder
import card.Card

/**
 * Each grid cell binds one IconTitleCardModel through EpidemicSubCardViewHolder.
 */
class EpidemicSubCard(val data: IconTitleCardModel) : Card {
    override val layout: Int
        get() = R.layout.card_epidemic_sub

    override fun createViewHolder(itemView: View): CardViewHolder<Card> {
        return EpidemicSubCardViewHolder(itemView)
    }
}
