/*
 * Wraps one PayHomeTitleModel as a list row that inflates the pay-home title layout and is drawn
 * by PayHomeTitleViewHolder, which reads the model through payHomeTitle.
 */
package com.evrotix.payment.holder

import android.view.View
import com.evrotix.payment.PaymentLayoutIds
import com.evrotix.payment.model.arrears.PayHomeTitleModel
import list.ListItem
import viewholder.ListItemViewHolder

class PayHomeTitleItem(val payHomeTitle: PayHomeTitleModel) : ListItem {

    override fun createViewHolder(itemView: View): ListItemViewHolder<ListItem> {
        return PayHomeTitleViewHolder(itemView)
    }

    override val layout: Int get() {
        return PaymentLayoutIds.itemPayHomeTitle
    }
}
