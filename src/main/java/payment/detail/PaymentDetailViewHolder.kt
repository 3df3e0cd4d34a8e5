/*
 * Shows one payment detail row by putting the model's type in the left text view and its value in
 * the right one. findView has to run before setViewData sets the lateinit fields.
 */
package payment.detail

import android.content.Context
import android.view.View
import android.widget.TextView
import list.ListItem
import com.belberio.evrotix.R
import viewholder.ListItemViewHolder

class PaymentDetailViewHolder(mItemView: View) : ListItemViewHolder<ListItem>(mItemView) {
    lateinit var leftTv: TextView
    lateinit var rightTv: TextView

    override fun findView() {
        leftTv = getViewById(R.id.leftTv) as TextView
        rightTv = getViewById(R.id.rightTv) as TextView
    }

    override fun setViewData(model: ListItem, context: Context) {
        // Any ListItem other than PaymentDetailItem makes this cast throw ClassCastException.
        val listItem = model as PaymentDetailItem
        leftTv.text = listItem.paymentDetailItemModel.type
        rightTv.text = listItem.paymentDetailItemModel.value
    }
}
