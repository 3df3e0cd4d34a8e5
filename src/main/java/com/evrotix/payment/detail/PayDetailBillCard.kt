/*
 * Shows one bill row on a payment detail page and opens that bill's detail screen when the row is
 * tapped. bindViewHolder fills the shared grid layout from the card's PayDetailBillModel.
 * onCardClick navigates through ARouter and passes the row's transaction flow id as the only
 * extra.
 */
package com.evrotix.payment.detail

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.evrotix.payment.PaymentLayoutIds
import payment.binding.DetailGridBinding

class PayDetailBillCard(model: CardModel<PayDetailBillModel>, groupViewModel: CardGroupViewModel?) :
    CardViewModel<CardModel<PayDetailBillModel>>(model, groupViewModel) {

    override fun getLayoutId(): Int {
        return PaymentLayoutIds.detailGrid
    }

    override fun onCardClick(view: View, position: Int) {
        super.onCardClick(view, position)
        // This runs after the base click handling, so whatever the super call does happens before
        // the navigation starts.
        ARouter.getInstance()
            .build("/payment/go/bill/detail")
            .withString("tranFlowId", model.item?.tranFlowId)
            .navigation()
    }

    override fun bindViewHolder(viewHolder: PageViewHolder) {
        DetailGridBinding.bind(viewHolder.itemView).apply {
            // Only assetType 2 gets the parking-space label; every other value, null included,
            // gets the house label.
            subtitleView.text = when (model.item?.assetType) {
                2 -> "车位"
                else -> "房屋"
            }
            actionView.text = model.item?.houseName
            titleView.text = model.item?.billTimeSpan
        }
    }
}
