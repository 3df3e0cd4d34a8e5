package com.evrotix.payment.holder

import android.view.View
import com.evrotix.payment.PaymentLayoutIds
import com.evrotix.payment.model.arrears.PayHomeTitleModel
import list.ListItem
import viewholder.BaseViewHolder2

/**
 * List row wrapping a PayHomeTitleModel, rendered by PayHomeTitleViewHolder.
 */
class PayHomeTitleItem(val payHomeTitle: PayHomeTitleModel) : ListItem {

    override fun createViewHolder(itemView: View): BaseViewHolder2<ListItem> {
        return PayHomeTitleViewHolder(itemView)
    }

    override val layout: Int get() {
        return PaymentLayoutIds.itemPayHomeTitle
    }
}
