/*
 * Holds an optional remark string as a list row that uses the remark layout and is displayed by
 * RemarkViewHolder.
 */
package com.evrotix.payment.holder

import android.view.View
import com.evrotix.payment.PaymentLayoutIds
import list.ListItem
import viewholder.ListItemViewHolder

class RemarkItem(val remark: String?) : ListItem {

    override fun createViewHolder(itemView: View): ListItemViewHolder<ListItem> {
        return RemarkViewHolder(itemView)
    }

    override val layout: Int get() {
        return PaymentLayoutIds.itemRemark
    }

}
