/*
 * Fills one bill row: the month goes on the left, and on the right a localized bill-type label
 * followed by ￥ and the formatted amount. The model also decides whether the divider line shows.
 */
package com.evrotix.payment.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import app.util.NumberUtil
import com.evrotix.payment.PaymentResourceIds
import com.evrotix.payment.PaymentStringRes
import list.ListItem
import viewholder.ListItemViewHolder

class BillViewHolder(mItemView: View) : ListItemViewHolder<ListItem>(mItemView) {
    lateinit var leftTv: TextView
    lateinit var rightTv: TextView
    lateinit var lineView:View

    override fun findView() {
        leftTv = getViewById(PaymentResourceIds.leftTv) as TextView
        rightTv = getViewById(PaymentResourceIds.rightTv) as TextView
        lineView = getViewById(PaymentResourceIds.lineView) as View
    }
    override fun setViewData(model:ListItem, context: Context) {
        // Only a BillItem is accepted here; any other ListItem fails at this cast.
        val billModel = (model as BillItem).billModel
        leftTv.text = billModel.month
        // Only the type codes freezeBill, mustPay and paid get a label; any other type, null
        // included, leaves billType null.
        val billType = when(billModel.type){
            "freezeBill" -> context.resources.getString(PaymentStringRes.billFreeze)
            "mustPay"->context.resources.getString(PaymentStringRes.billMustPay)
            "paid"->context.resources.getString(PaymentStringRes.billPaid)
            else->null
        }
        // Without a label the amount stands alone after ￥. A null amount is formatted as "0", so
        // type paid with no amount still shows the paid label and a zero price.
        if (billType!=null && billType.isNotEmpty()) {
            rightTv.text = billType + "￥" + NumberUtil.formatString(billModel.amount ?: "0")
        }else{
            rightTv.text = "￥"+NumberUtil.formatString(billModel.amount?:"0")
        }
        if (billModel.isShowLine){
            lineView.visibility = View.VISIBLE
        }else{
            // INVISIBLE rather than GONE keeps the line's space in the layout when it is hidden.
            lineView.visibility = View.INVISIBLE
        }
    }
}
