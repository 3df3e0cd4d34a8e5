/*
 * Supplies a card-group page whose cards are built by a factory that maps each CardModel's item
 * type to a view model. DepositAmountModel items get an AmountCardViewModel, FeeModel items get a
 * FeeCardViewModel, and any other item yields null.
 */
package com.evrotix.payment.deposit

import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.card.CardViewModelFactory
import com.belberio.lib.page.data.PageDataProvider
import com.belberio.lib.page.group.CardGroupAdapter
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.evrotix.payment.deposit.card.AmountCardViewModel
import com.evrotix.payment.deposit.card.FeeCardViewModel
import com.evrotix.payment.deposit.data.DepositAmountModel
import com.evrotix.payment.deposit.data.FeeModel

class DepositPageProvider :
        PageDataProvider<CardGroupAdapter>(CardGroupAdapter()) {
    init {
        // Set in init, so the factory is in place as soon as the provider is constructed.
        cardFactory = DepositCardFactory()
    }

    class DepositCardFactory : CardViewModelFactory {

        override fun makeCardViewModel(
            cardModel: CardModel<*>,
            groupViewModel: CardGroupViewModel,
        ): CardViewModel<CardModel<*>>? {
            return when (cardModel.item) {
                // 输入组件
                is DepositAmountModel ->
                    AmountCardViewModel(cardModel as CardModel<DepositAmountModel>, groupViewModel) as CardViewModel<CardModel<*>>
                is FeeModel ->
                    FeeCardViewModel(cardModel as CardModel<FeeModel>, groupViewModel) as CardViewModel<CardModel<*>>
                else -> null
            }
        }
    }
}
