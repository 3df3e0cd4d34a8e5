/*
 * Wraps a BillDetailModel as a FastAdapter sub item so bills can be listed under a parent item.
 * Layout and binding are delegated to one lazily created BillDetailCardViewModel. The view type
 * comes from a fixed resource id, so every instance reports the same type.
 */
package com.evrotix.payment.holder

import android.annotation.SuppressLint
import android.view.View
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.model.CardModel
import com.evrotix.payment.PaymentResourceIds
import com.evrotix.payment.arrears.card.BillDetailCardViewModel
import com.evrotix.payment.model.arrears.BillDetailModel
import com.mikepenz.fastadapter.IParentItem
import com.mikepenz.fastadapter.ISubItem
import com.mikepenz.fastadapter.items.AbstractItem

class HousePaySubItem(val model: BillDetailModel, private val isLastItem: Boolean): AbstractItem<PageViewHolder>(), ISubItem<PageViewHolder> {

    /**
     * Holds the owning parent item, as ISubItem requires; it starts as null.
     */
    override var parent: IParentItem<*>? = null

    val cardModel by lazy {
        BillDetailCardViewModel(CardModel(0, item = model), null)
    }

    override val type: Int
        get() = PaymentResourceIds.housePaySubItem

    override val layoutRes: Int
        get() = cardModel.getLayoutId()

    @SuppressLint("SetTextI18n")
    override fun bindView(holder: PageViewHolder, payloads: List<Any>) {
        // The base bind runs first, so the adapter's own item state is applied before the card
        // fills in the views.
        super.bindView(holder, payloads)
        cardModel.bind2(holder)
    }

    override fun getViewHolder(v: View): PageViewHolder {
        return PageViewHolder(v)
    }
}
