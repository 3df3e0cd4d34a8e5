/*
 * Wraps one ScoreModel as a list row that uses the score layout; it creates a PointsScoreHolder,
 * which can read the model through scoreModel.
 */
package com.evrotix.payment.holder

import android.view.View
import com.evrotix.payment.PaymentLayoutIds
import com.evrotix.payment.model.arrears.ScoreModel
import list.ListItem
import viewholder.ListItemViewHolder

class PointsScoreItem(val scoreModel: ScoreModel) : ListItem {

    override fun createViewHolder(itemView: View): ListItemViewHolder<ListItem> {
        return PointsScoreHolder(itemView)
    }

    override val layout: Int get() {
        return PaymentLayoutIds.itemScore
    }

}
