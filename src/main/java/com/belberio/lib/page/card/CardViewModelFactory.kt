package com.belberio.lib.page.card

import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel

/**
 * The result is non-null, so implementations must produce a view model even for models they do not
 * recognise.
 */
interface CardViewModelFactory {
    fun makeCardViewModel(
        cardModel: CardModel<*>,
        groupViewModel: CardGroupViewModel
    ): CardViewModel<CardModel<*>>
}
