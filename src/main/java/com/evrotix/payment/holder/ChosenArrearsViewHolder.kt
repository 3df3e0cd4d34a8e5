/*
 * Shows one chosen-arrears row and opens its bill detail page. findView caches three TextViews,
 * and setViewData fills them from the ChosenArrearsItem's model. A tap on the month text then
 * sends the bill list, house, community and formatted total to the detail route.
 */
package com.evrotix.payment.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.evrotix.payment.PaymentResourceIds
import com.evrotix.payment.model.arrears.ChosenArrearsModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.util.NumberUtil
import list.ListItem
import viewholder.ListItemViewHolder

class ChosenArrearsViewHolder(mItemView: View) :
    ListItemViewHolder<ListItem>(mItemView) {

    lateinit var houseTv: TextView
    lateinit var monthTv: TextView
    lateinit var amountTv: TextView

    override fun findView() {
        houseTv = getViewById(PaymentResourceIds.tvHouse) as TextView
        monthTv = getViewById(PaymentResourceIds.tvMonth) as TextView
        amountTv = getViewById(PaymentResourceIds.tvAmount) as TextView
    }

    override fun setViewData(model: ListItem, context: Context) {
        val chosenArrearsModel = (model as ChosenArrearsItem).chosenArrearsModel
        houseTv.text = chosenArrearsModel.communityName + chosenArrearsModel.houseName
        // Several bills show as a range from the first bill's month to the last, in list order, so
        // months 1, 2, 3 give "1 - 3"; a single bill shows its own month. At least one bill is
        // required, because first() throws on an empty list.
        monthTv.text = if (chosenArrearsModel.chosenBillList.size > 1) {
            "${chosenArrearsModel.chosenBillList.first().month} - ${chosenArrearsModel.chosenBillList.last().month}"
        } else {
            chosenArrearsModel.chosenBillList.first().month.toString()
        }
        val amountString = NumberUtil.format2Decimal(chosenArrearsModel.totalAmount)
        amountTv.text = "￥$amountString"

        monthTv.setOnClickListener {
            openBillDetail(chosenArrearsModel, amountString, it)
        }
    }

    @SensorsDataInstrumented
    private fun openBillDetail(
        chosenArrearsModel: ChosenArrearsModel,
        amountString: String,
        it: View
    ) {
        // The bill list is passed as a Gson JSON string, type is fixed to mustPay, and the click
        // is reported to Sensors Analytics after navigation starts.
        ARouter.getInstance()
            .build("/payment/go/bill/detail")
            .withString("billModelArrayListGsonString", Gson().toJson(chosenArrearsModel.chosenBillList))
            .withString("house_name", chosenArrearsModel.houseName)
            .withString("community_name", chosenArrearsModel.communityName)
            .withString("totalAmount", amountString)
            .withString("type", "mustPay")
            .navigation()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
}
