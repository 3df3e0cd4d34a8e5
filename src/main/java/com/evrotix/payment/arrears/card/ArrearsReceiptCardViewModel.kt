/*
 * Card view model for one bill period. It holds the period's display state as LiveData and shows
 * its expenses in a nested list. On a tap it flips its own checked state and reports the change to
 * the shared ArrearsReceiptSelection.
 */
package com.evrotix.payment.arrears.card

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.data.PageDataProvider
import com.belberio.lib.page.group.CardGroupAdapter
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.model.PageModel
import com.evrotix.payment.PaymentLayoutIds
import com.evrotix.payment.arrears.ArrearsReceiptModel
import com.evrotix.payment.arrears.ArrearsReceiptSelection
import pagebinding.bindBasePage
import payment.binding.ArrearsReceiptCardBinding

/**
 * Card 101: one bill period. The container selects it into the page's ArrearsReceiptSelection
 * (kept in the provider context under "receipt"), the title folds its expense list (cards 200000).
 */
class ArrearsReceiptCardViewModel(cardModel: CardModel<ArrearsReceiptModel>, groupViewModel: CardGroupViewModel) :
    CardViewModel<CardModel<ArrearsReceiptModel>>(cardModel, groupViewModel) {

    val title = MutableLiveData(model.item?.periodName)
    val amount = MutableLiveData(model.item?.amount)
    /**
     * A period whose selectEnable is true starts both selectable and checked. Otherwise, taps on
     * the selection are ignored.
     */
    val hasAmount = MutableLiveData(model.item?.selectEnable == true)
    val checked = MutableLiveData(model.item?.selectEnable == true)
    val expanded = MutableLiveData(false)

    /**
     * Built on first bind and then reused on each rebind, with each expense shown as a card of
     * type 200000.
     */
    private val expenseDataProvider by lazy {
        PageDataProvider(CardGroupAdapter()).apply {
            replacePage(PageModel.create(model.item?.expenseList.orEmpty(), 200000))
        }
    }

    override fun getLayoutId(): Int = PaymentLayoutIds.arrearsReceiptCard

    override fun bindViewHolder(viewHolder: PageViewHolder) {
        val binding = viewHolder.getBinding<ArrearsReceiptCardBinding>() ?: return
        // Only the bottom padding is replaced, using 0 when the item is null, so each rebind
        // resets it for a recycled view.
        viewHolder.itemView.run { setPadding(paddingLeft, paddingTop, paddingRight, model.item?.paddingBottom ?: 0) }
        binding.recyclerView.bindBasePage(expenseDataProvider)
        binding.setViewModel(this)
        viewHolder.setLifecycleCallback { binding.lifecycleOwner = it }
    }

    fun onToggleClick(view: View) {
        // Null counts as collapsed, so the first tap expands.
        expanded.value = expanded.value != true
    }

    fun onSelectionClick(view: View) {
        if (hasAmount.value != true) return
        val selected = checked.value != true
        // The local checked state changes first. When the provider context holds no
        // ArrearsReceiptSelection under receipt, only that local state changes.
        checked.value = selected
        (getDataProvider()?.context?.get("receipt") as? ArrearsReceiptSelection)
            ?.updateSelection(selected, getCardIndex(), model)
    }
}
