/*
 * Fills the score total row: findView binds the right-hand TextView, and setViewData writes the
 * model's total amount after a fixed label and the ￥ sign.
 */
package com.evrotix.payment.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.evrotix.payment.PaymentResourceIds
import list.ListItem
import viewholder.ListItemViewHolder

class ScoreViewHolder(mItemView: View) : ListItemViewHolder<ListItem>(mItemView) {
    lateinit var rightTv: TextView
    override fun findView() {
        rightTv = getViewById(PaymentResourceIds.rightTv) as TextView
    }

    override fun setViewData(model: ListItem, context: Context) {
        // Only a ScoreItem is accepted; any other ListItem fails at this cast.
        val scoreModel = (model as ScoreItem).scoreModel
        rightTv.text = "总额：￥" + scoreModel.totalAmount
    }
}
