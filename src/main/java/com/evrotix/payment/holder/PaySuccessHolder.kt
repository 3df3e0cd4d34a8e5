package com.evrotix.payment.holder

import android.content.Context
import android.view.View
import com.belberio.evrotix.R
import list.ListItem
import viewholder.BaseViewHolder2

/**
 * The success mark at the top of the legacy payment success page; it shows no data.
 */
class PaySuccessHolder : ListItem {
    override val layout: Int
        get() = R.layout.payment_success_head

    override fun createViewHolder(itemView: View): BaseViewHolder2<ListItem> =
        object : BaseViewHolder2<ListItem>(itemView) {
            override fun findView() {}
            override fun setViewData(model: ListItem, context: Context) {}
        }
}
