/*
 * Describes one label and value row of a payment detail list, backed by a PaymentDetailItemModel
 * and shown with PaymentDetailViewHolder in the parking_payment_detail_item layout.
 */
package payment.detail

import android.view.View
import list.ListItem
import payment.PaymentDetailItemModel
import com.belberio.evrotix.R
import viewholder.ListItemViewHolder

/**
 * 缴费详情 - 缴费详情 Item
 */
class PaymentDetailItem(val paymentDetailItemModel: PaymentDetailItemModel) : ListItem {

    override fun createViewHolder(itemView: View): ListItemViewHolder<ListItem> {
        return PaymentDetailViewHolder(itemView)
    }

    override val layout: Int
        get() = R.layout.parking_payment_detail_item
}
