package com.belberio.lib.page.card

import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel

/**
 * A null result means the model is not recognised, so the next factory is asked.
 */
interface CardViewModelFactory {
    fun makeCardViewModel(
        cardModel: CardModel<*>,
        groupViewModel: CardGroupViewModel
    ): CardViewModel<CardModel<*>>?
}
