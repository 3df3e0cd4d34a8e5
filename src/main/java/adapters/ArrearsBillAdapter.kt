package adapters

import app.util.NumberUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrotix.payment.PaymentLayoutIds
import com.evrotix.payment.PaymentResourceIds
import com.evrotix.payment.model.arrears.ChosenArrearsModel

/**
 * The chosen bills of each house, for the share page: house, month range (its billDetailView opens
 * the bills) and the house's total.
 */
class ArrearsBillAdapter : BaseQuickAdapter<ChosenArrearsModel, BaseViewHolder>(PaymentLayoutIds.itemChosenArrears) {
    override fun convert(holder: BaseViewHolder, item: ChosenArrearsModel) {
        val bills = item.chosenBillList
        holder.setText(PaymentResourceIds.tvHouse, item.communityName + item.houseName)
            .setText(PaymentResourceIds.billDetailView,
                if (bills.size > 1) "${bills.first().month} - ${bills.last().month}" else bills.firstOrNull()?.month.orEmpty())
            .setText(PaymentResourceIds.tvAmount, "￥" + NumberUtil.format2Decimal(item.totalAmount))
    }
}
