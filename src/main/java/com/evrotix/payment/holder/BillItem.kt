/*
 * Wraps one BillModel as a list row: the row uses the PaymentLayoutIds.billItem layout and is
 * drawn by a new BillViewHolder for each item view.
 */
package com.evrotix.payment.holder

import android.view.View
import com.evrotix.payment.PaymentLayoutIds
import com.evrotix.payment.model.arrears.BillModel
import list.ListItem
import viewholder.ListItemViewHolder

class BillItem(val billModel:BillModel): ListItem {
    override val layout: Int get() {
        return PaymentLayoutIds.billItem
    }

    override fun createViewHolder(itemView: View): ListItemViewHolder<ListItem> {
        return BillViewHolder(itemView)
    }
}
