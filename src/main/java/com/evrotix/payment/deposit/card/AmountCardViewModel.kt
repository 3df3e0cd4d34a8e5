/*
 * Renders one deposit amount as a selectable card whose selection is shared with sibling cards
 * through a page-context event: a click publishes the card's amount or null, and each card's
 * callback sets its own selected flag from what was published.
 */
package com.evrotix.payment.deposit.card

import android.text.Spanned
import android.view.View
import androidx.lifecycle.MutableLiveData
import payment.binding.AmountCardBinding
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.event.EventObservable
import com.belberio.lib.page.event.obtainEventObservable
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.evrotix.payment.PaymentLayoutIds
import com.evrotix.payment.deposit.DepositCalculator
import com.evrotix.payment.deposit.data.DepositAmountModel

class AmountCardViewModel(cardModel: CardModel<DepositAmountModel>, groupViewModel: CardGroupViewModel) :
    CardViewModel<CardModel<DepositAmountModel>>(cardModel, groupViewModel) {

    init {
        // A null publish clears this card's selection, since null never counts as a match.
        getAmountObservable()?.addCallback {
            selected.value = model.item == it && it != null
        }
    }

    val selected = MutableLiveData(false)
    val info = MutableLiveData(model.item?.info)
    val money = MutableLiveData("${model.item?.money}元")
    /**
     * Missing points fall back to zero before formatting.
     */
    val pointsValue = MutableLiveData<Spanned>(
        DepositCalculator().buildPointsText(model.item?.points ?: 0L)
    )

    override fun getLayoutId() = PaymentLayoutIds.amountCard

    override fun onCardClick(view: View, position: Int) {
        super.onCardClick(view, position)
        // Clicking the already selected amount clears the selection
        val amount = if (selected.value == true) null else model.item
        getAmountObservable()?.publish(amount)
    }

    fun getAmountObservable(): EventObservable<DepositAmountModel?>? {
        // Without a data provider or context there is no shared event, so clicks publish nothing
        // and the card never reacts.
        val pageContext = getDataProvider()?.context ?: return null
        return pageContext.obtainEventObservable("com.deposit.contexts.key.amount")
    }

    override fun bindViewHolder(viewHolder: PageViewHolder) {
        val binding = viewHolder.getBinding<AmountCardBinding>() ?: return
        binding.setViewModel(this)
        // The binding observes LiveData only after the holder supplies a lifecycle owner through
        // this callback.
        viewHolder.setLifecycleCallback {
            binding.lifecycleOwner = it
        }
    }
}
