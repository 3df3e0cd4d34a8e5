/*
 * Backs a fee card on a card page. It listens on the data provider's context for
 * DepositAmountModel events under the key "com.deposit.contexts.key.fee" and keeps this item's
 * entry in depositAmount. The bound layout reads that LiveData, with formatDepositTitle supplying
 * the text. buildChargeOrderInfo turns the stored value into a ChargeOrderInfo.
 */
package com.evrotix.payment.deposit.card

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.event.obtainEventObservable
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.evrotix.payment.PaymentLayoutIds
import com.evrotix.payment.PaymentStringRes
import payment.binding.FeeCardBinding
import com.evrotix.payment.deposit.data.DepositAmountModel
import com.evrotix.payment.deposit.data.FeeModel
import com.evrotix.payment.model.prestore.ChargeOrderInfo

/**
 * 费用卡片的 ViewModel
 */
class FeeCardViewModel(
    cardModel: CardModel<FeeModel>,
    groupViewModel: CardGroupViewModel
) :
    CardViewModel<CardModel<FeeModel>>(cardModel, groupViewModel) {

    init {
        // The listener is registered only when getDataProvider() returns non-null; without a
        // provider, depositAmount stays null.
        getDataProvider()?.let {
            // Each event looks up this card's item id in the items of the event. A null context,
            // null items or an absent id all set the value to null, which clears the shown amount.
            it.context.obtainEventObservable<DepositAmountModel>("com.deposit.contexts.key.fee")
                .addCallback { context ->
                    // 当接收到预存状态改变后，需要更新显示
                    depositAmount.value = context?.items?.get(model.item?.id)
                }
        }
    }

    /**
     * While this is null, formatDepositTitle and buildChargeOrderInfo both return null.
     */
    val depositAmount: MutableLiveData<DepositAmountModel?> = MutableLiveData(null)

    override fun getLayoutId(): Int {
        return PaymentLayoutIds.layoutFeeCard
    }

    override fun bindViewHolder(viewHolder: PageViewHolder) {
        val vb = viewHolder.getBinding<FeeCardBinding>() ?: return

        vb.setViewModel(this)
        // LiveData in the layout only refreshes once the binding has a lifecycle owner, and the
        // owner arrives through this callback.
        viewHolder.setLifecycleCallback { vb.lifecycleOwner = it }
    }

    /**
     * 提供给 UI 绑定的预存月数与金额文案
     */
    fun formatDepositTitle(deposit: DepositAmountModel?): String? {
        deposit ?: return null
        // Fills the depositMonthAmount string with month first and money second, e.g. month 3 and
        // money "300" in that order.
        return Utils.getApp().resources.getString(
            PaymentStringRes.depositMonthAmount,
            deposit.month,
            deposit.money
        )
    }

    fun buildChargeOrderInfo(): ChargeOrderInfo? {
        val depositInfo = depositAmount.value ?: return null
        // Missing item fields fall back to "" for title and id, "0" for money and arrears, and
        // false for points support.
        return ChargeOrderInfo(
            model.item?.title ?: "",
            model.item?.id ?: "",
            depositInfo.money ?: "0",
            model.item?.arrearsMoney ?: "0",
            depositInfo.points.toString(),
            model.item?.isSupportPoints ?: false
        )
    }
}
