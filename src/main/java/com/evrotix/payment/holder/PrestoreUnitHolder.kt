/*
 * Presents one prestore unit both as a page card and as a DepositInfo source. Both roles go
 * through a single DepositCardViewModel built around the unit model, and the layout, view binding,
 * charge orders and deposit amount all come from that view model.
 */
package com.evrotix.payment.holder

import com.belberio.lib.common.card.UniversalCard
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.data.PageDataProvider
import com.belberio.lib.page.group.CardGroupAdapter
import com.belberio.lib.page.group.single.GroupSingleViewModel
import com.belberio.lib.page.model.CardGroupModel
import com.belberio.lib.page.model.CardModel
import com.evrotix.payment.deposit.DepositInfo
import com.evrotix.payment.deposit.card.DepositCardViewModel
import com.evrotix.payment.deposit.data.DepositAmountModel
import com.evrotix.payment.model.prestore.ChargeOrderInfo
import com.evrotix.payment.model.prestore.PrestoreUnitModel

/**
 * 预存费用单元表项
 */
class PrestoreUnitHolder(
    val prestoreUnitModel: PrestoreUnitModel,
    contextsProvider: PageDataProvider<CardGroupAdapter>
) : UniversalCard(), DepositInfo {

    /**
     * Built once on first use and shared from then on, so the card view and the deposit getters
     * read the same state. It wraps the unit in a CardModel inside an otherwise empty single-group
     * view model.
     */
    val cardViewModel by lazy {
        val model = GroupSingleViewModel(CardGroupModel<Any>(), contextsProvider)
        DepositCardViewModel(CardModel(0, item = prestoreUnitModel), model)
    }

    override val layout: Int get() {
        return cardViewModel.getLayoutId()
    }

    override fun bindViewHolder(pageViewHolder: PageViewHolder) {
        cardViewModel.bindViewHolder(pageViewHolder)
    }

    /**
     * Built again from the view model on every read, not cached.
     */
    override val chargeOrders: List<ChargeOrderInfo>
        get() = cardViewModel.buildChargeOrders()

    override val depositAmount: DepositAmountModel?
        get() = cardViewModel.amountData.value


}
