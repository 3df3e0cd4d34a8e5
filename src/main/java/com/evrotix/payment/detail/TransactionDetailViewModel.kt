/*
 * Loads a paid record and turns it into the ordered list of card models for the transaction detail
 * page. request fetches the record through PaymentApi and collects the result in viewModelScope,
 * so the collection is cancelled together with this view model. It then hands either a built
 * PageModel or an error to the page callback. buildPageModel fixes the order on screen: the
 * header, one bill row per entry, then the price, points and payment rows.
 */
package com.evrotix.payment.detail

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.PaymentApi
import com.belberio.lib.page.data.PageCallback
import com.belberio.lib.page.data.PageParam
import com.belberio.lib.page.model.PageModel
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.payment.model.paid.HousePaidRecordInfo
import app.util.NumberUtil
import app.util.NumberUtil.formatString

class TransactionDetailViewModel : ViewModel() {

    private var detailInfo: DetailInfoModel? = null

    /**
     * A row is added only when its source field is present. Payer, method, channel and transaction
     * number are also skipped when empty. Total price, pay time and order number are only
     * null-checked, so an empty string still produces a row for them.
     */
    private fun buildPageModel(recordInfo: HousePaidRecordInfo): PageModel<Any> {
        val models = mutableListOf<Any>()
        // The header and the paid-amount row both format payPrice and treat null as "0".
        models.add(PayDetailHeadModel(formatString(recordInfo.payPrice ?: "0"), recordInfo.payTitle))
        recordInfo.dataInfoList.forEach {
            models.add(PayDetailBillModel(it.subjectInfo, it.billTimeSection, it.tranFlowId, it.subjectType))
        }

       recordInfo.totalPrice?.let {
           models.add(PayDetailItemModel("账单总金额", "￥" + NumberUtil.format2Decimal(it.toDouble())))
       }
        recordInfo.pointsPrice?.let {
            models.add(PayDetailItemModel("优惠金额（乐享星抵扣）", "-￥" + NumberUtil.format2Decimal(it.toDouble())))
        }

       // A points row appears only for a positive point count and a transaction type of 1001
       // (earned label) or 1005 (spent label). For example, 20 points with type 1001 shows the
       // earned label with "20颗"; any other type adds nothing.
       recordInfo.points.toInt().takeIf { it > 0}?.let {
           val x = when(recordInfo.mixcTransType){
               1001 -> "获得乐享星"
               1005 -> "消费乐享星"
               else -> ""
           }
           if (x.isNotEmpty()) {
               models.add(PayDetailItemModel(x, "${it}颗"))
           }
        }

        models.add(PayDetailItemModel("实付金额", "￥${formatString(recordInfo.payPrice ?: "0")}"))
        recordInfo.payMember?.takeIf { !TextUtils.isEmpty(it) }?.let {
            models.add(PayDetailItemModel("付款用户", it))
        }
        recordInfo.paymentMethodName?.takeIf { it.isNotEmpty() }?.let {
            models.add(PayDetailItemModel("支付方式", it))
        }
        recordInfo.paymentChannelName?.takeIf { it.isNotEmpty() }?.let {
            models.add(PayDetailItemModel("支付渠道", it))
        }
        recordInfo.payTime?.let {
            models.add(PayDetailItemModel("支付时间", it))
        }
        recordInfo.transactionNo?.takeIf { it.isNotEmpty() }?.let {
            models.add(PayDetailItemModel("交易号", it))
        }
        recordInfo.orderNum?.let {
            models.add(PayDetailItemModel("订单号", it))
        }

        return PageModel.create(models, 0)
    }

    fun request(param: PageParam, response: PageCallback) {
        PaymentApi.get().requestPaidRecord(param.pageContext)
            .collectIn(viewModelScope) {
                // On failure, the code and message are logged first. Network errors are then
                // reported with error type 2, and every other failure with type 1.
                if (it.isSuccess()) {
                    response.onSuccess(buildPageModel(it.data!!))
                } else {
                    Logger.error("PaymentDetail", "getPaidRecordInfo failure: code = ${it.code}, msg = ${it.message}")
                    response.onError(
                        param.error(
                            it.code,
                            it.message.toString(),
                            if (it.isNetworkError()) 2 else 1
                        )
                    )
                }
            }
    }


    fun setDetailInfo(detailModel: DetailInfoModel) {
        detailInfo = detailModel
    }
}
