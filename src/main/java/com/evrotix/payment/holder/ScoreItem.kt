/*
 * Wraps a ScoreModel as the list row laid out by PaymentLayoutIds.scoreItem; each item view the
 * list asks for gets a new ScoreViewHolder.
 */
package com.evrotix.payment.holder

import android.view.View
import com.evrotix.payment.PaymentLayoutIds
import com.evrotix.payment.model.arrears.ScoreModel
import list.ListItem
import viewholder.ListItemViewHolder

class ScoreItem(val scoreModel:ScoreModel):ListItem {
    override val layout: Int get() {
        return PaymentLayoutIds.scoreItem
    }

    override fun createViewHolder(itemView: View): ListItemViewHolder<ListItem> {
        return ScoreViewHolder(itemView)
    }

}
