package com.evrotix.home.view.card.subcard

import android.view.View
import cardholder.BaseCardViewHolder
import carditem.CardItem
import com.belberio.lib.common.model.PostInfo
import homeres.LayoutRes

class DiscoverySubCard(val data: PostInfo) : CardItem {
    override val layout: Int = LayoutRes.discoverySubCard

    /**
     * Each card supplies its own holder; the layout above must be the one DiscoverySubCardBinding
     * binds to.
     */
    override fun createViewHolder(itemView: View): BaseCardViewHolder<CardItem> {
        return DiscoverySubCardViewHolder(itemView)
    }
}
