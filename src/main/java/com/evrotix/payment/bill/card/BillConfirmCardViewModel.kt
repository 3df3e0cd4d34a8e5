/*
 * Shows one card that holds a nested list of bill detail cards, built from the detail list of the
 * bill list model. The nested page is created lazily with its own data provider. Every nested card
 * gets this card's extra info, and the page takes the outer provider's extra info. On creation the
 * card binds the nested context's points discount event to the outer provider's context.
 */
package com.evrotix.payment.bill.card

import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.data.PageDataProvider
import com.belberio.lib.page.event.obtainEventObservable
import com.belberio.lib.page.group.CardGroupAdapter
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.model.PageModel
import com.evrotix.payment.PaymentLayoutIds
import com.evrotix.payment.bill.BillListModel
import com.evrotix.payment.points.PointsDiscount
import payment.binding.SimpleListBinding
import pagebinding.bindBasePage

class BillConfirmCardViewModel(
    cardModel: CardModel<BillListModel>,
    groupViewModel: CardGroupViewModel
) : CardViewModel<CardModel<BillListModel>>(cardModel, groupViewModel) {

    override fun getLayoutId(): Int = PaymentLayoutIds.simpleList

    /**
     * This is lazy, but the event binding in init reads it, so it is built as soon as the view
     * model is constructed.
     */
    private val detailDataProvider by lazy {
        PageDataProvider(CardGroupAdapter()).also {
            PageModel.create(model.item?.detailList.orEmpty(), 200001).apply {
                groups?.forEach { group -> group.cards?.forEach { card -> card.extraInfo = model.extraInfo } }
                extraInfo = getDataProvider()?.extraInfo
            }.also(it::replacePage)
        }
    }

    init {
        // 监听积分弹窗弹出后是否使用积分
        detailDataProvider.context.obtainEventObservable<PointsDiscount>(
            "com.points.contexts.key.discount"
        ).bind(getDataProvider()?.context)
    }

    override fun bindViewHolder(viewHolder: PageViewHolder) {
        val binding = SimpleListBinding.bind(viewHolder.itemView)
        // Each bind reuses the same provider, so the nested page is built only once for each view
        // model.
        binding.recyclerView.bindBasePage(detailDataProvider)
    }
}
