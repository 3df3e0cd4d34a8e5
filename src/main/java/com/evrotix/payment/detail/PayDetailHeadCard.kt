/*
 * Shows the header card of a payment detail page: a caption and a yuan-prefixed amount, bound
 * through TwoTextBinding2 onto the pay_detail_head layout.
 */
package com.evrotix.payment.detail

import android.annotation.SuppressLint
import app.binding.TwoTextBinding2
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.belberio.evrotix.R

class PayDetailHeadCard(model: CardModel<PayDetailHeadModel>, groupViewModel: CardGroupViewModel?) :
    CardViewModel<CardModel<PayDetailHeadModel>>(model, groupViewModel) {

    override fun getLayoutId(): Int {
        return R.layout.pay_detail_head
    }

    @SuppressLint("SetTextI18n")
    override fun bindViewHolder(viewHolder: PageViewHolder) {
        TwoTextBinding2.bind(viewHolder.itemView).apply {
            // With no item or no title, the caption falls back to a fixed payment-amount label.
            secondText.text = model.item?.title ?: "支付金额"
            // A missing amount still shows the bare currency sign, not an empty view.
            firstText.text = "￥" + (model.item?.amount ?: "")
        }
    }
}
