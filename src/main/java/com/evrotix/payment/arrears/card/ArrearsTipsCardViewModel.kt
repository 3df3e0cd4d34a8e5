/*
 * Card view model that puts an item's usageTips into a single-text layout.
 */
package com.evrotix.payment.arrears.card

import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.evrotix.payment.PaymentLayoutIds
import com.evrotix.payment.arrears.ArrearsTipsModel
import payment.binding.SingleTextBinding

/**
 * The usage tips above the usage detail list.
 */
class ArrearsTipsCardViewModel(cardModel: CardModel<ArrearsTipsModel>, groupViewModel: CardGroupViewModel) :
    CardViewModel<CardModel<ArrearsTipsModel>>(cardModel, groupViewModel) {

    override fun getLayoutId(): Int = PaymentLayoutIds.singleText

    override fun bindViewHolder(viewHolder: PageViewHolder) {
        // Binds from itemView on each bind. A null item or null tips sets the text to null, so a
        // recycled row shows no previous tip.
        SingleTextBinding.bind(viewHolder.itemView).textView.text = model.item?.usageTips
    }
}
