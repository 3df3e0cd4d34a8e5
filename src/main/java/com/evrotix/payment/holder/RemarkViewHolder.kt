/*
 * Shows a RemarkItem's text in a single TextView. findView caches the view by id, and setViewData
 * copies the remark into it, so a null remark leaves the view empty.
 */
package com.evrotix.payment.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.evrotix.payment.PaymentResourceIds
import list.ListItem
import viewholder.ListItemViewHolder

class RemarkViewHolder(itemView: View) :
    ListItemViewHolder<ListItem>(itemView) {

    lateinit var textview: TextView

    override fun findView() {
        textview = getViewById(PaymentResourceIds.tvRemark) as TextView

    }

    override fun setViewData(model: ListItem, context: Context) {
        textview.text = (model as RemarkItem).remark
    }

}
