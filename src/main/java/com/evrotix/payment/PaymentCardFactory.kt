package com.evrotix.payment

import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.card.CardViewModelFactory
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.pay.channels.PayBoxCardViewModel
import com.belberio.lib.utils.Logger
import com.evrotix.payment.arrears.card.ArrearsAssetCardViewModel
import com.evrotix.payment.arrears.card.ArrearsReceiptCardViewModel
import com.evrotix.payment.arrears.card.ArrearsSummaryCardViewModel
import com.evrotix.payment.arrears.card.ExpenseCard
import com.evrotix.payment.bill.card.BillConfirmCardViewModel
import com.evrotix.payment.bill.card.BillConfirmItemCardViewModel
import com.evrotix.payment.deposit.card.TextItemCardViewModel

/**
 * Each cardType handled here needs a model class registered under the same number in
 * PaymentModuleInit, and the reverse also holds.
 */
class PaymentCardFactory : CardViewModelFactory {
    override fun makeCardViewModel(
        cardModel: CardModel<*>,
        groupViewModel: CardGroupViewModel
    ): CardViewModel<CardModel<*>>? {
        // Both 104 and 200000 map to ExpenseCard. Any number not listed, such as 103, yields no
        // view model.
        val cardViewModel = when (cardModel.cardType) {
            100 -> ArrearsAssetCardViewModel(
                cardModel, groupViewModel
            )

            101 -> ArrearsReceiptCardViewModel(
                cardModel,
                groupViewModel
            )

            102 -> ArrearsSummaryCardViewModel(
                cardModel,
                groupViewModel
            )

            104 -> ExpenseCard(cardModel, groupViewModel)
            105 -> TextItemCardViewModel(
                cardModel,
                groupViewModel
            )

            200003 -> PayBoxCardViewModel(cardModel, groupViewModel)
            106 -> BillConfirmCardViewModel(
                cardModel, groupViewModel
            )

            200000 -> ExpenseCard(cardModel, groupViewModel)
            200001 -> BillConfirmItemCardViewModel(
                cardModel, groupViewModel
            )

            else -> null
        }

        // The generic cast is unchecked, so it only checks that the object is a CardViewModel.
        // Unknown types return null, and the log still prints "null" for them.
        return (cardViewModel as? CardViewModel<CardModel<*>>).apply {
            Logger.debug(
                "PaymentCard",
                "make: ${this?.javaClass?.simpleName} type:${cardModel.cardType}"
            )
        }
    }
}
