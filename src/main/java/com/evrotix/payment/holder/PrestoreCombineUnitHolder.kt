/*
 * Wraps a PrestoreCombineUnitModel as a page card and exposes its deposit amount and charge orders
 * through DepositInfo, by delegating each member to one lazily created
 * DepositCombineCardViewModel.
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
import com.evrotix.payment.deposit.card.DepositCombineCardViewModel
import com.evrotix.payment.deposit.data.DepositAmountModel
import com.evrotix.payment.model.prestore.ChargeOrderInfo
import com.evrotix.payment.model.prestore.PrestoreCombineUnitModel

class PrestoreCombineUnitHolder constructor(
    val combineUnitModel: PrestoreCombineUnitModel,
    contextsProvider: PageDataProvider<CardGroupAdapter>
) : UniversalCard(), DepositInfo {

    /**
     * Built on first access from a fresh single-group view model and a CardModel that carries the
     * unit; layout, depositAmount, chargeOrders and bindViewHolder all share this one instance.
     */
    val cardViewModel: DepositCombineCardViewModel by lazy {
        val groupViewModel = GroupSingleViewModel(CardGroupModel<Any>(), contextsProvider)
        DepositCombineCardViewModel(
            CardModel(0, item = combineUnitModel),
            groupViewModel
        )
    }

    override val layout: Int get() {
        return cardViewModel.getLayoutId()
    }

    /**
     * Stays null until the view model's amountModel holds a value.
     */
    override val depositAmount: DepositAmountModel?
        get() = cardViewModel.amountModel.value

    override val chargeOrders: List<ChargeOrderInfo>
        get() = cardViewModel.getChargeOrderInfos()

    override fun bindViewHolder(pageViewHolder: PageViewHolder) {
        cardViewModel.bindViewHolder(pageViewHolder)
    }

}
