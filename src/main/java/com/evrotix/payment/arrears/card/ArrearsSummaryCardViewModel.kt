/*
 * Card view model showing an item's periodName and paymentTips in a two-text layout.
 */
package com.evrotix.payment.arrears.card

import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.evrotix.payment.PaymentLayoutIds
import com.evrotix.payment.arrears.ArrearsTextModel
import payment.binding.TwoTextItemBinding

/**
 * Card 102: a period name with its payment tips.
 */
class ArrearsSummaryCardViewModel(cardModel: CardModel<ArrearsTextModel>, groupViewModel: CardGroupViewModel) :
    CardViewModel<CardModel<ArrearsTextModel>>(cardModel, groupViewModel) {

    override fun getLayoutId(): Int = PaymentLayoutIds.twoTextItem

    override fun bindViewHolder(viewHolder: PageViewHolder) {
        // Binds views straight from itemView on each bind, with no data-binding variables or
        // lifecycle owner. A null item sets both texts to null, clearing a recycled row.
        val binding = TwoTextItemBinding.bind(viewHolder.itemView)
        binding.titleView.text = model.item?.periodName
        binding.valueView.text = model.item?.paymentTips
    }
}
