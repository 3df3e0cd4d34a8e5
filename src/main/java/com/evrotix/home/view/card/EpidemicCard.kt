package com.evrotix.home.view.card

import android.view.View
import com.evrotix.home.model.base.BaseCardModel
import res.R
import card.Card
import holder.CardViewHolder

/**
 * Binds the given model to card_epidemic through EpidemicCardViewHolder.
 */
class EpidemicCard(val model: BaseCardModel) : Card {
    override val layout: Int
        get() = R.layout.card_epidemic

    override fun createViewHolder(itemView: View): CardViewHolder<Card> {
        return EpidemicCardViewHolder(itemView)
    }
}
