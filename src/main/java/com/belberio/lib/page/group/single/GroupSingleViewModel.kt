package com.belberio.lib.page.group.single

import android.view.View
import android.view.ViewGroup
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.data.PageDataProvider
import com.belberio.lib.page.group.CardGroupAdapter
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardGroupModel
import com.belberio.lib.page.model.CardModel

/**
 * A group of one card shown without a container: the page list holds the card's own view, and
 * layout, binding and clicks are the card's.
 */
class GroupSingleViewModel(
    model: CardGroupModel<*>, dataProvider: PageDataProvider<out CardGroupAdapter>
) : CardGroupViewModel(model, dataProvider) {

    /** The group's first card, or null for a group without cards. */
    fun cardViewModel(): CardViewModel<CardModel<*>>? = getCardViewModels().firstOrNull()

    override fun getLayoutId(): Int = cardViewModel()?.getLayoutId() ?: 0

    override fun createItemView(viewType: Int): ((ViewGroup, Int) -> View)? = cardViewModel()?.createItemView(viewType)

    override fun bind(viewHolder: PageViewHolder) {
        cardViewModel()?.bind(viewHolder)
    }

    override fun onCardClick(view: View, position: Int) {
        cardViewModel()?.onCardClick(view, position)
    }

    override fun onCardLongClick(view: View, position: Int): Boolean =
        cardViewModel()?.onCardLongClick(view, position) ?: false
}
