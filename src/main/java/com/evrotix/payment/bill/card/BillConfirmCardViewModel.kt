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

    override val layoutId: Int
        get() = PaymentLayoutIds.cardBillConfirm

    /**
     * Built on first access, which is the init block below. Each detail bill becomes a card of
     * type 200001 sharing this card's extraInfo. The page takes the parent provider's extraInfo,
     * which may be null.
     */
    private val detailDataProvider by lazy {
        PageDataProvider(CardGroupAdapter()).also {
            PageModel.fromList(model.item?.detailList.orEmpty()) { billModel ->
                CardModel(
                    200001,
                    item = billModel,
                    extraInfo = model.extraInfo
                )
            }.apply {
                extraInfo = dataProvider?.extraInfo
            }.also(it::replacePage)
        }
    }

    /**
     * This key must match the one BillConfirmItemCardViewModel publishes to after the points sheet
     * closes.
     */
    init {
        // 监听积分弹窗弹出后是否使用积分
        detailDataProvider.context.obtainEventObservable<PointsDiscount>(
            "com.points.contexts.key.discount"
        ).bind(dataProvider?.context)
    }

    override fun onBindViewHolder(viewHolder: PageViewHolder) {
        val binding = SimpleListBinding.bind(viewHolder.itemView)
        // Every bind reuses the same provider, so the detail page is not rebuilt.
        binding.pageView.bindBasePage(detailDataProvider)
    }
}
