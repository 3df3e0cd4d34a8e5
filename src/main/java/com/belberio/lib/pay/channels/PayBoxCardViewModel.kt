/*
 * Card view model for picking a pay channel. The constructor seeds the selected channel, and bind
 * builds the channel view from the card's pay types and writes later choices back into the card
 * model.
 */
package com.belberio.lib.pay.channels

import app.binding.PayChannelBinding
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.belberio.evrotix.R

class PayBoxCardViewModel(
    cardModel: CardModel<TradeChannel>,
    groupViewModel: CardGroupViewModel
) : CardViewModel<CardModel<TradeChannel>>(
    cardModel,
    groupViewModel
) {

    init {
        // 优先使用默认支付类型，其次使用第一个支付方式
        model.item?.let {
            // Non-numeric values are skipped. For example, a default of "x" with a first entry of
            // "2" gives 2, and with neither usable the result is 0.
            it.selectedChannel = it.defaultTradePayType?.toIntOrNull()
                ?: it.payTypeInfoList?.firstOrNull()?.tradePayType?.toIntOrNull()
                        ?: 0
        }
    }

    override fun getLayoutId(): Int = R.layout.pay_box_card

    override fun bind(viewHolder: PageViewHolder) = with(PayChannelBinding.bind(viewHolder.itemView)) {
        // Keys are channel numbers; non-numeric types become 0, and a later duplicate overwrites
        // an earlier one. Values are ad text found by the raw type string, or empty.
        val payChannelMap = model.item?.payTypeInfoList?.associate {
            (it.tradePayType?.toIntOrNull() ?: 0) to (model.item?.payType2AdvMap?.get(it.tradePayType)?.content ?: "")
        }
        root.setPayModelOnce(PayModel.fromPayChannelMap(
            if (payChannelMap.isNullOrEmpty()) mapOf(4 to "") else payChannelMap
        ))
        root.setSelectedChannel(model.item?.selectedChannel ?: 0)
        viewHolder.setLifecycleCallback {
            if (it == null) return@setLifecycleCallback
            // Removing earlier observers first keeps repeated binds from stacking callbacks on one
            // owner.
            root.selectedChannel.removeObservers(it)
            root.selectedChannel.observe(it) { channel ->
                model.item?.selectedChannel = channel
            }
        }
        Unit
    }

}
