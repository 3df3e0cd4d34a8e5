package com.evrotix.payment.holder

import android.annotation.SuppressLint
import android.view.View
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.model.CardModel
import com.evrotix.payment.PaymentResourceIds
import com.evrotix.payment.arrears.card.BillDetailCardViewModel
import com.evrotix.payment.model.arrears.BillDetailModel
import app.adapter.item.q_2
import ye.a_2

/**
 * A list item that takes both its layout and its binding from a lazily created
 * BillDetailCardViewModel.
 */
class HousePaySubItem(val model: BillDetailModel, private val isLastItem: Boolean): a_2<PageViewHolder>(), q_2<PageViewHolder> {

    val cardModel by lazy {
        BillDetailCardViewModel(CardModel(0, item = model), null)
    }

    override fun getType(): Int {
        return PaymentResourceIds.housePaySubItem
    }

    override fun t(): Int {
        return cardModel.getLayoutId()
    }

    @SuppressLint("SetTextI18n")
    override fun o(holder: PageViewHolder, payloads: List<Any>) {
        // Base handling runs first, then the card binds its views.
        super.o(holder, payloads)
        cardModel.bind2(holder)
    }

    override fun u(v: View): PageViewHolder {
        return PageViewHolder(v)
    }
}
