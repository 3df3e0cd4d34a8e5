package com.evrotix.payment.holder

import android.view.View
import com.evrotix.payment.PaymentLayoutIds
import com.evrotix.payment.model.arrears.ScoreModel
import list.ListItem
import viewholder.BaseViewHolder2

/**
 * List row wrapping a ScoreModel. It is rendered by PointsScoreHolder, not a holder named after
 * this class.
 */
class ScoreItem2(val scoreModel: ScoreModel) : ListItem {

    override fun createViewHolder(itemView: View): BaseViewHolder2<ListItem> {
        return PointsScoreHolder(itemView)
    }

    override val layout: Int get() {
        return PaymentLayoutIds.itemScore
    }

}
