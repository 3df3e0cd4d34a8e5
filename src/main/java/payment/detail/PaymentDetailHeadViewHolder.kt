/*
 * Shows a payment detail header row. findView looks up the type and total amount text views, and
 * setViewData fills them from a PaymentDetailHeadItem. findView must run first, because the
 * lateinit fields throw if they are read before they are set.
 */
package payment.detail

import android.content.Context
import android.view.View
import android.widget.TextView
import list.ListItem
import com.belberio.evrotix.R
import viewholder.ListItemViewHolder

class PaymentDetailHeadViewHolder(mItemView: View) : ListItemViewHolder<ListItem>(mItemView) {
    lateinit var totalAmountTv: TextView
    lateinit var typeTv: TextView

    override fun findView() {
        totalAmountTv = getViewById(R.id.totalAmountTv) as TextView
        typeTv = getViewById(R.id.typeTv) as TextView
    }

    override fun setViewData(model: ListItem, context: Context) {
        val listItem = model as PaymentDetailHeadItem
        typeTv.text = listItem.paymentDetailHeadModel.amountType
        // A totalAmount of 12.5 is shown as ￥12.5.
        totalAmountTv.text = ("￥" + listItem.paymentDetailHeadModel.totalAmount)
    }
}
