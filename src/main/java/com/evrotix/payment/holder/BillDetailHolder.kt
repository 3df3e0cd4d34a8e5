/*
 * Adapts a BillDetailModel to the UniversalCard list API. Layout and binding are delegated to a
 * single BillDetailCardViewModel that is created lazily on first use.
 */
package com.evrotix.payment.holder

import android.view.View
import com.belberio.lib.common.card.UniversalCard
import com.belberio.lib.common.card.UniversalViewHolder
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.model.CardModel
import com.evrotix.payment.arrears.card.BillDetailCardViewModel
import com.evrotix.payment.model.arrears.BillDetailModel
import list.ListItem

class BillDetailHolder(val model: BillDetailModel): UniversalCard() {

    val cardModel by lazy {
        BillDetailCardViewModel(CardModel(0, 2, item = model), null)
    }

    override fun bindViewHolder(pageViewHolder: PageViewHolder) {
        cardModel.bind2(pageViewHolder)
    }

    /**
     * Asking for the layout creates the card view model if binding has not created it yet.
     */
    override val layout: Int get() {
        return cardModel.getLayoutId()
    }
}
