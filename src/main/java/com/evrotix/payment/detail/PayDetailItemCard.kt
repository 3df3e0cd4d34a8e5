/*
 * Shows one label/value row of a payment detail page, such as the paid amount or order number. It
 * binds PayDetailItemModel's title and desc into the two text views of the pay_detail_item layout.
 */
package com.evrotix.payment.detail

import app.binding.TwoTextBinding
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.belberio.evrotix.R

class PayDetailItemCard(
    model: CardModel<PayDetailItemModel>,
    groupViewModel: CardGroupViewModel?
) :
    CardViewModel<CardModel<PayDetailItemModel>>(model, groupViewModel) {

    override fun getLayoutId(): Int {
        return R.layout.pay_detail_item
    }

    override fun bindViewHolder(viewHolder: PageViewHolder) {
        TwoTextBinding.bind(viewHolder.itemView).apply {
            // Neither text has a fallback, so a null item leaves both views blank.
            titleView.text = model.item?.title
            subtitleView.text = model.item?.desc
        }
    }
}
