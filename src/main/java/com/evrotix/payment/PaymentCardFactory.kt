/*
 * Turns a generic card model into the payment module's card view model. It switches on the integer
 * card type and casts the payload to the model class that view model expects. Types 104 and 200000
 * both build an ExpenseCard, and any type not listed yields null. The casts only hold because
 * PaymentModuleInit registers the same type numbers with the matching model classes, so the two
 * lists must be edited together.
 */
package com.evrotix.payment

import com.belberio.lib.common.page.TextItemModel
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.card.CardViewModelFactory
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.pay.channels.PayBoxCardViewModel
import com.belberio.lib.pay.channels.TradeChannel
import com.belberio.lib.utils.Logger
import com.evrotix.payment.arrears.ArrearsAssetModel
import com.evrotix.payment.arrears.ArrearsReceiptModel
import com.evrotix.payment.arrears.ArrearsTextModel
import com.evrotix.payment.arrears.ExpenseModel
import com.evrotix.payment.arrears.card.ArrearsAssetCardViewModel
import com.evrotix.payment.arrears.card.ArrearsReceiptCardViewModel
import com.evrotix.payment.arrears.card.ArrearsSummaryCardViewModel
import com.evrotix.payment.arrears.card.ExpenseCard
import com.evrotix.payment.bill.BillListModel
import com.evrotix.payment.bill.BillModel
import com.evrotix.payment.bill.card.BillConfirmCardViewModel
import com.evrotix.payment.bill.card.BillConfirmItemCardViewModel
import com.evrotix.payment.deposit.card.TextItemCardViewModel

class PaymentCardFactory : CardViewModelFactory {
    /**
     * Generics are erased, so each cast to CardModel<X> is not checked at runtime. A wrong payload
     * type only fails later, when the view model reads it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun makeCardViewModel(
        cardModel: CardModel<*>,
        groupViewModel: CardGroupViewModel
    ): CardViewModel<CardModel<*>>? {
        val cardViewModel = when (cardModel.cardType) {
            100 -> ArrearsAssetCardViewModel(
                cardModel as CardModel<ArrearsAssetModel>, groupViewModel
            )

            101 -> ArrearsReceiptCardViewModel(
                cardModel as CardModel<ArrearsReceiptModel>,
                groupViewModel
            )

            102 -> ArrearsSummaryCardViewModel(
                cardModel as CardModel<ArrearsTextModel>,
                groupViewModel
            )

            104 -> ExpenseCard(cardModel as CardModel<ExpenseModel>, groupViewModel)
            105 -> TextItemCardViewModel(
                cardModel as CardModel<TextItemModel>,
                groupViewModel
            )

            200003 -> PayBoxCardViewModel(cardModel as CardModel<TradeChannel>, groupViewModel)
            106 -> BillConfirmCardViewModel(
                cardModel as CardModel<BillListModel>, groupViewModel
            )

            200000 -> ExpenseCard(cardModel as CardModel<ExpenseModel>, groupViewModel)
            200001 -> BillConfirmItemCardViewModel(
                cardModel as CardModel<BillModel>, groupViewModel
            )

            else -> null
        }

        // The safe cast keeps the null from the else branch as null. The debug log then prints,
        // for example, "make: null type:103" for an unhandled type, or the view model's class name
        // otherwise.
        return (cardViewModel as? CardViewModel<CardModel<*>>).apply {
            Logger.debug(
                "PaymentCard",
                "make: ${this?.javaClass?.simpleName} type:${cardModel.cardType}"
            )
        }
    }
}
