package com.evrotix.payment.holder

import android.content.Context
import android.view.View
import com.belberio.evrotix.R
import list.ListItem
import viewholder.ListItemViewHolder

/**
 * The success mark at the top of the legacy payment success page; it shows no data.
 */
class PaySuccessHolder : ListItem {
    override val layout: Int
        get() = R.layout.payment_success_head

    override fun createViewHolder(itemView: View): ListItemViewHolder<ListItem> =
        object : ListItemViewHolder<ListItem>(itemView) {
            override fun findView() {}
            override fun setViewData(model: ListItem, context: Context) {}
        }
}
