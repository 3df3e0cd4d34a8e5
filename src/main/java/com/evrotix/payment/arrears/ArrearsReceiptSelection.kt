/*
 * Tracks which receipt cards are chosen and keeps a running total. Each check or uncheck goes
 * through updateSelection, which edits the index-keyed map and recomputes the sum from scratch. It
 * then publishes, in this order, the formatted total, the count and a listener callback. Per-group
 * observers are held separately and run only when notifyObservers is called. clear resets the
 * totals and drops all observers but keeps the listener.
 */
package com.evrotix.payment.arrears

import androidx.lifecycle.MutableLiveData
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.utils.Logger
import pagecontext.pageContextOf
import java.math.BigDecimal
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import kotlinx.coroutines.flow.MutableStateFlow

class ArrearsReceiptSelection {
    private val observers = LinkedHashMap<String, MutableSet<(Int) -> Unit>>()
    /**
     * Sorted by card index, so getExtraInfos returns entries in ascending index order. Checking
     * the same index again replaces its entry rather than duplicating it.
     */
    private val selectedCards = TreeMap<Int, CardModel<ArrearsReceiptModel>>()
    private var listener: SelectionChangeListener? = null
    private var totalAmount = BigDecimal.ZERO

    private val totalPriceText = MutableLiveData(AmountFormatter.decimalFormat.format(totalAmount))
    private val selectedCount = MutableStateFlow(selectedCards.size)

    fun getSelectedCount(): MutableStateFlow<Int> = selectedCount

    fun getTotalPriceText(): MutableLiveData<String> = totalPriceText

    fun notifyObservers(groupKey: String, idx: Int) {
        observers[groupKey]?.forEach {
            it(idx)
        }
    }

    fun addObserver(groupKey: String, observer: (Int) -> Unit) {
        observers.getOrPut(groupKey) { LinkedHashSet() }.add(observer)
    }

    // card index, cardModel
    fun updateSelection(checked: Boolean, idx: Int, cardModel: CardModel<ArrearsReceiptModel>) {

        Logger.debug("ReceiptSelection", "containsKey-position: ${selectedCards.containsKey(idx)}")

        if (checked) {
            selectedCards[idx] = cardModel
        } else {
            selectedCards.remove(idx)
        }

        // Summing every entry each time avoids drift. For example, cards 2 ("12.50") and 5
        // ("3.20") give 15.70, shown as "15.70". A null amount counts as zero, and non-numeric
        // text throws.
        totalAmount = selectedCards.entries.fold(BigDecimal.ZERO) { acc, c ->
            acc + BigDecimal(c.value.item?.amount ?: "0.00")
        }

        // Setting a LiveData value requires the main thread.
        totalPriceText.value = AmountFormatter.decimalFormat.format(totalAmount)
        Logger.info(
            "ReceiptSelection", "$checked item.amount ${cardModel.item?.amount} - totalPrice ${totalPriceText.value}, ${selectedCards.size}"
        )
        // StateFlow skips equal values, so collectors are not notified again when re-checking an
        // index leaves the count unchanged.
        selectedCount.value = selectedCards.size
        listener?.onSelectionChanged(this)
    }

    /** A receipt of a new page: one that can be chosen starts chosen, as its card shows it. */
    fun addReceipt(selectEnabled: Boolean, idx: Int, cardModel: CardModel<ArrearsReceiptModel>) {
        if (selectEnabled) updateSelection(true, idx, cardModel)
    }

    fun getExtraInfos(): List<HashMap<String, Any>> {
        val extraInfos = ArrayList<HashMap<String, Any>>(selectedCards.size)
        selectedCards.forEach { (_, model) ->
            val extraInfo = model.extraInfo ?: pageContextOf()
            extraInfos.add(extraInfo)
        }
        return extraInfos
    }

    fun getTotalPrice(): String {
        return totalPriceText.value.toString()
    }

    fun clear() {
        observers.clear()
        selectedCards.clear()
        selectedCount.value = 0
        totalAmount = BigDecimal.ZERO
        totalPriceText.value = AmountFormatter.decimalFormat.format(totalAmount)
    }

    fun setListener(listener: SelectionChangeListener?) {
        this.listener = listener
    }

}
