/*
 * Wraps one PayHomeUnitModel as a list row that inflates the pay-home unit layout and is bound by
 * PayHomeUnitViewHolder, which can read the model through payHomeUnit.
 */
package com.evrotix.payment.holder

import android.view.View
import com.evrotix.payment.PaymentLayoutIds
import com.evrotix.payment.model.arrears.PayHomeUnitModel
import list.ListItem
import viewholder.ListItemViewHolder

class PayHomeUnitItem(val payHomeUnit: PayHomeUnitModel) : ListItem {

    override fun createViewHolder(itemView: View): ListItemViewHolder<ListItem> {
        return PayHomeUnitViewHolder(itemView)
    }

    override val layout: Int get() {
        return PaymentLayoutIds.itemPayHomeUnit
    }
}
