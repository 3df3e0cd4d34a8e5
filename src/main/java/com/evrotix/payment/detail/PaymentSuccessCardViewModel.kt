/*
 * Binds a payment-summary card: a formatted amount, a star line, and an optional tappable subtitle
 * that reports events and opens its route.
 */
package com.evrotix.payment.detail

import androidx.core.view.isVisible
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.common.router.addAccessToken
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.report.ReportManager
import com.evrotix.payment.PaymentLayoutIds
import payment.binding.SummaryBinding
import app.util.NumberUtil
import ui.view.setDebouncedClickListener

class PaymentSuccessCardViewModel(
    cardModel: CardModel<PaySuccessModel>,
    groupViewModel: CardGroupViewModel?
) :
    CardViewModel<CardModel<PaySuccessModel>>(cardModel, groupViewModel) {

    override fun getLayoutId(): Int = PaymentLayoutIds.summary

    override fun bindViewHolder(viewHolder: PageViewHolder) {
        SummaryBinding.bind(viewHolder.itemView).run {
            // When the card has no item, nothing is bound, and the views are left as they are.
            this@PaymentSuccessCardViewModel.model.item?.let { item ->
                valueView.text = if (item.totalAmount.isNullOrEmpty()) {
                    ""
                } else {
                    "￥${NumberUtil.formatString(item.totalAmount)}"
                }
                // A null or empty star count clears the text. Otherwise the count is appended
                // after a fixed label.
                actionView.text =
                    if (item.totalStar.isNullOrEmpty()) "" else "获得万象星${item.totalStar}"
                subtitleView.text = item.text
                subtitleView.isVisible = !item.text.isNullOrEmpty()
                // This report fires on every bind in which the subtitle is shown, not once per
                // card.
                if (subtitleView.isVisible) {
                    ReportManager.report("X02003004", mapOf("title" to "${item.text}"))
                }
                // The listener is set even when the subtitle is hidden. When router is null, a tap
                // only sends the report.
                subtitleView.setDebouncedClickListener {
                    ReportManager.report("X02003005", mapOf("title" to "${item.text}"))
                    item.router?.toSchemeRouter()?.addAccessToken()?.start()
                }
            }
        }
    }
}
