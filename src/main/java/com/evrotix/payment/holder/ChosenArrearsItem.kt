/*
 * Wraps one ChosenArrearsModel as a list row: it names the chosen-arrears layout and builds a
 * ChosenArrearsViewHolder, which reads the model back through chosenArrearsModel.
 */
package com.evrotix.payment.holder

import android.view.View
import com.evrotix.payment.PaymentLayoutIds
import com.evrotix.payment.model.arrears.ChosenArrearsModel
import list.ListItem
import viewholder.ListItemViewHolder

class ChosenArrearsItem(val chosenArrearsModel: ChosenArrearsModel) : ListItem {

    override fun createViewHolder(itemView: View): ListItemViewHolder<ListItem> {
        return ChosenArrearsViewHolder(itemView)
    }

    override val layout: Int get() {
        return PaymentLayoutIds.itemChosenArrears
    }
}
