/*
 * Describes the header row of a payment detail list: it carries a PaymentDetailHeadModel, uses the
 * parking_payment_detail_head layout and creates a PaymentDetailHeadViewHolder to show it.
 */
package payment.detail

import android.view.View
import list.ListItem
import payment.PaymentDetailHeadModel
import com.belberio.evrotix.R
import viewholder.ListItemViewHolder

/**
 * 缴费详情 - 缴费详情头部 Item
 */
class PaymentDetailHeadItem(
    val paymentDetailHeadModel: PaymentDetailHeadModel
) : ListItem {
    override fun createViewHolder(itemView: View): ListItemViewHolder<ListItem> {
        return PaymentDetailHeadViewHolder(itemView)
    }

    override val layout: Int
        get() = R.layout.parking_payment_detail_head
}
