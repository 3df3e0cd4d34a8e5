package com.evrotix.payment.arrears.card

import android.view.View
import android.widget.TextView
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.evrotix.payment.PaymentLayoutIds
import com.evrotix.payment.PaymentResourceIds
import com.evrotix.payment.arrears.UsageDetailSheetViewModel
import com.evrotix.payment.model.arrears.BillDetailModel

/**
 * One fee line of a bill in the legacy bill lists: its name, amount and meter summary; the usage
 * opens the meter sheet when the line has a usage detail. The last line of a bill draws no divider.
 */
class BillDetailCardViewModel(cardModel: CardModel<BillDetailModel>, groupViewModel: CardGroupViewModel?) :
    CardViewModel<CardModel<BillDetailModel>>(cardModel, groupViewModel) {

    override fun getLayoutId(): Int = PaymentLayoutIds.billDetailItem

    fun getStatusCode(): String? = model.item?.orderStatusId

    fun getSummaryMeter(): String? = model.item?.getSummaryMeter()

    fun getUsageDetailAvailable(): Boolean = model.item?.usageDetail != null

    fun onUsageDetailClick(view: View) {
        model.item?.usageDetail?.let { UsageDetailSheetViewModel(it).show(view) }
    }

    override fun bindViewHolder(viewHolder: PageViewHolder) = bind2(viewHolder)

    fun bind2(holder: PageViewHolder) {
        val item = model.item ?: return
        val view = holder.itemView
        view.findViewById<TextView>(PaymentResourceIds.leftTv)!!.text = item.itemName
        view.findViewById<TextView>(PaymentResourceIds.rightTv)!!.text = "￥${item.itemArrearsAmount.orEmpty()}"
        view.findViewById<TextView>(PaymentResourceIds.summaryMeterText)!!.apply {
            text = getSummaryMeter()
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            setOnClickListener { if (getUsageDetailAvailable()) onUsageDetailClick(it) }
        }
        view.findViewById<View>(PaymentResourceIds.lineView)!!.visibility = if (item.isLastItem) View.INVISIBLE else View.VISIBLE
    }
}
