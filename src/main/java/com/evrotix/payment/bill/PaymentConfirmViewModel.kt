/*
 * Drives a bill payment confirmation page: it loads the bill and its payment channels, tracks the
 * payable total and any points discount, starts the payment, and reports the confirmed result.
 * request fills the shared BillPaymentState and its extraInfo map, which requestStartsTips and
 * onPayment later read, so a page load must come before payment. loading, totalAmount, tips,
 * insufficientBalance and paymentResult are LiveData the screen observes. After the pay flow,
 * checkPendingPayment or syncPaymentResult confirms the outcome, through the server or directly
 * for ICBC channels, and posts an OrderSyncResult.
 */
package com.evrotix.payment.bill

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.belberio.lib.common.network.filterError
import com.belberio.lib.common.service.IProfileService
import androidx.appcompat.app.AppCompatActivity
import com.belberio.lib.common.view.createPayWebView
import com.belberio.lib.network.apiCall
import com.belberio.lib.page.data.PageCallback
import com.belberio.lib.page.data.PageParam
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.pay.pay.PayManager
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.payment.points.PointsDiscount
import app.event.ConsumableEvent
import app.event.EventBus
import app.ixrevo.fillGroups
import app.util.ToastUtil
import api.PaymentApi
import pagecontext.pageContextOf
import java.lang.reflect.Type
import java.math.BigDecimal
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class PaymentConfirmViewModel : ViewModel() {
    /**
     * Payable total shown to the user; reset to zero on each page load, set from the bill's
     * totalPrice, and recomputed when a points discount is applied.
     */
    val totalAmount = MutableLiveData(BigDecimal.ZERO)
    val loading = MutableLiveData(false)
    /**
     * Stays null until syncPaymentResult confirms an outcome; it then holds the prepay id, the raw
     * result code and the server message.
     */
    val paymentResult: MutableLiveData<OrderSyncResult?> = MutableLiveData(null)
    /**
     * Shared by every flow here: bill id, channels, extraInfo, prepay order, and the selected flag
     * that marks a payment still waiting for a sync.
     */
    private val billState = BillPaymentState()
    val prePayId: String
        get() {
            return billState.prePayOrderId
        }

    /** 支付提示信息 */
    val tips = MutableLiveData("")

    /**
     * Syncs with result 0, and only for a payment that onPayment marked as pending.
     */
    fun checkPendingPayment() {
        if (!billState.selected) return
        syncPaymentResult(0)
    }

    /**
     * Takes one of two paths by channel. ICBC channels go straight to PayManager without a prepay
     * request. Other channels first create a prepay order, then either finish locally when points
     * cover the whole bill or pass the pay info to PayManager.
     */
    fun onPayment(view: View) {
        val points = billState.pointsDiscount.points
        ReportManager.trackEventWithApplication(
            "X02002002",
            mapOf("pay_with_mixc_point" to (points > 0).toString())
        )
        ReportManager.trackOtherButtonClick("支付账单", "缴费页", 1)
        val selectedChannel = billState.payChannel.selectedChannel
        if (selectedChannel == 0) {
            Logger.info("PaymentConfirm", "selectedChannel is UNKNOWN!")
        }
        // This assignment makes no copy: the puts below write into billState.extraInfo itself,
        // which is the map both pay paths send. A missing total is sent as 0.
        val prePayParams: MutableMap<String, Any> = billState.extraInfo
        prePayParams["paymentMethod"] = selectedChannel
        prePayParams["systemType"] = "0"
        prePayParams["actualPrice"] = totalAmount.value ?: 0
        prePayParams["pointsMoney"] = billState.pointsDiscount.pointsMoney
        prePayParams["points"] = points

        if (billState.payChannel.isIcbc(selectedChannel)) {
            viewModelScope.launch {
                loading.value = true
                PayManager.getInstance().payWxICBC(
                    activity = view.context,
                    communityId = billState.billId ?: "",
                    channels = billState.payChannel,
                    channel = selectedChannel,
                    bizType = "BILL",
                    request = billState.extraInfo,
                    eventType = "live_data_bus",
                ) {
                    // Loading is cleared only from this completion callback.
                    loading.value = false
                }
            }
            return
        }

        PaymentApi.get()
            .prePay(billState.extraInfo)
            .onStart { loading.value = true }
            .collectIn(viewModelScope) {
                loading.value = false
                if (it.isSuccess) {
                    billState.prePayOrder = it.data
                    // When points cover the full amount there is nothing to pay externally.
                    // Success is broadcast on the same event key the pay flow uses, carrying the
                    // prepay id.
                    if (billState.isFullyDeducted) {
                        val prePayId = billState.prePayOrderId
                        EventBus.send(
                            "wx_pay_result_success",
                            ConsumableEvent(value = mapOf("pre_pay_id" to prePayId))
                        )
                        Logger.info("PaymentConfirm", "only used score to pay, result success, payId: $prePayId")
                    } else {
                        // Marks the payment as pending only for balance payments, and keeps
                        // loading on so that checkPendingPayment can sync it later.
                        billState.selected = billState.isBalancePayment
                        if (billState.selected) loading.value = true
                        PayManager.getInstance().pay(
                            activity = view.context,
                            payType = billState.payType,
                            payInfo = billState.payInfo,
                            payId = billState.prePayOrderId,
                            eventType = "live_data_bus",
                            webView = createPayWebView(view.context as AppCompatActivity) { status, message ->
                                loading.value = false
                                // A non-zero status from the pay web view counts as failure. The
                                // pending mark is dropped so no sync follows, and the message is
                                // shown.
                                if (status != 0) {
                                    billState.selected = false
                                    ToastUtil.showToastWithDetail(message)
                                }
                            },
                        )
                    }
                } else {
                    ToastUtil.showToastWithDetail(it.message)
                    // Only this response code raises the insufficient-balance flag; any other
                    // failure just shows the toast.
                    if (it.code == 15005001) {
                        insufficientBalance.value = true
                    }
                }
            }
    }

    /**
     * billState computes the discounted total. Tips are then recomputed with the discount's points
     * money, so the predicted reward matches the discount.
     */
    fun applyPointsDiscount(pointsDiscount: PointsDiscount) {
        totalAmount.value = billState.applyPointsDiscount(pointsDiscount)
        requestStartsTips(pointsMoney = pointsDiscount.pointsMoney)
    }

    /**
     * 带有超出余额弹框提示
     */
    val insufficientBalance = MutableLiveData(false)

    /**
     * Refreshes the profile's points and fetches the bill page. For the latest page result it
     * loads the pay channels for that bill's communityId, then hands the data to callback.
     */
    fun request(pageParam: PageParam, callback: PageCallback) {
        val model = ARouter.getInstance().navigation(IProfileService::class.java)
        model.refreshPoint()
        PaymentApi.get().fetchBillPage(pageParam.pageContext)
            .onStart {
                // Clearing state at the start of every reload stops a previous bill's extraInfo,
                // channels and pending mark from leaking into this one.
                billState.reset()
                totalAmount.value = BigDecimal.ZERO
            }
            .filterError(pageParam, callback)
            .onEach {
                val price = it.data?.extraInfo?.get("totalPrice")?.toString()
                totalAmount.value = billState.updateTotalPrice(price)
                // extraInfo is replaced with the response's map, not merged into it; a response
                // without extraInfo leaves it empty.
                billState.extraInfo.clear()
                it.data?.extraInfo?.let { billState.extraInfo.putAll(it) }
            }
            .map { it.data!! }
            .flatMapLatest { data ->
                billState.billId = data.extraInfo?.get("communityId")?.toString()
                PayManager.getInstance().getPayChannels(billState.billId.orEmpty())
                    .map { payMethods ->
                        billState.payChannel = payMethods
                        // Appends the channel list as a card of type 200003 to the page items; if
                        // items is null, nothing is added.
                        data.items?.add(
                            CardModel(
                                cardType = 200003,
                                item = payMethods,
                            )
                        )
                        data
                    }
            }
            .catch {
                // A failure in fetching, in mapping (including null data) or in loading channels
                // ends up here and is reported through callback.onError.
                it.printStackTrace()
                callback.onError(pageParam.error(-1, it.message.toString(), 2, it))
            }
            .collectIn(viewModelScope) {
                // Tips are requested only after the page and channels succeed, because tips read
                // the extraInfo filled above.
                callback.onSuccess(it.fillGroups())
                requestStartsTips()
            }
    }

    /**
     * 支付提示信息
     */
    fun requestStartsTips(pointsMoney: Double = 0.0) {
        Logger.e("PaymentArrearsViewModel", "requestStartsTips")
        // Without an arrearsOrderList entry there is nothing to estimate, so tips are cleared and
        // no request is sent.
        if (billState.extraInfo["arrearsOrderList"] == null) {
            tips.value = ""
            return
        }
        viewModelScope.launch {
            loading.value = true
            val result = apiCall {
                val gson = Gson()
                // Serialising and parsing back with Gson turns the stored request object into a
                // fresh mutable HashMap, so adding pointsMoney leaves the object kept in extraInfo
                // unchanged.
                val requestData = gson.toJson(
                    billState.extraInfo["calPreStorePointsRequest"]
                )
                val data = gson.fromJson<HashMap<String, Any>>(requestData, HashMap::class.java as Type)
                data["pointsMoney"] = pointsMoney

                PaymentApi.get().calPreStorePoints(data)
            }
            loading.value = false
            if (result.isSuccess) {
                // The count is parsed as a double and truncated: "12.0" gives 12, "3.7" gives 3,
                // and a missing or non-numeric value gives 0, which clears the tip.
                val stars = (result.data as? Map<*, *>)?.get("giftStarCount")
                    ?.toString()
                    ?.toDoubleOrNull()
                    ?.toInt() ?: 0
                if (stars == 0) {
                    tips.value = ""
                } else {
                    tips.value = "缴费后预计获得${stars}颗示例豆"
                }

                result.data?.let {
                    // Stored back into extraInfo, so the next prepay request from onPayment
                    // carries it.
                    billState.extraInfo["calPreStorePoints"] = it
                }
            } else {
                Logger.warn("PaymentArrearsViewModel", result.errorMessage())
                tips.value = ""
            }
        }
    }

    /**
     * Opens the detail page with the current bill id and total; on arrival, the callback below
     * broadcasts a success event.
     */
    fun navigateToPaymentDetail(payId: String, context: Context) {
        ARouter.getInstance()
            .build("/payment/go/payment/detail")
            .withString(
                "community_id",
                billState.billId.orEmpty(),
            )
            .withString("from", "arrears")
            .withString("totalAmount", totalAmount.value?.toString() ?: "0")
            .withString("billType", "1")
            .withString("payId", payId)
            .withBoolean("from_push", true)
            .navigation(context, PaymentResultNavigationCallback())
    }

    /**
     * 校验并同步支付结果
     */
    fun syncPaymentResult(result: Int) {
        // For ICBC channels the result is posted directly, without asking the server, and the
        // pending mark is cleared.
        val selectedChannel = billState.payChannel.selectedChannel
        if (billState.payChannel.isIcbc(selectedChannel)){
            billState.selected = false
            paymentResult.value = OrderSyncResult(
                billState.prePayOrderId,
                result,
                "",
            )
            return
        }
        val pageContext = pageContextOf().apply {
            put("communityMsId", billState.billId.orEmpty())
            put("batchOrderId", billState.prePayOrderId)
            put("paymentSource", "YUEHOME_PAY")
            put("paymentMethod", billState.payChannelType)
            put("payResult", result)
            put("orderNum", billState.orderNum)
        }
        PaymentApi.get().syncPayResult(pageContext)
            .filter {
                // Only a successful response whose data is exactly true passes. Any other response
                // shows its message and leaves both selected and paymentResult unchanged.
                val success = it.isSuccess && it.data == true
                if (!success) ToastUtil.showToastWithDetail(it.message)
                success
            }
            .collectIn(viewModelScope) {
                billState.selected = false
                paymentResult.value = OrderSyncResult(
                    billState.prePayOrderId,
                    result,
                    it.message,
                )
            }
        // Points are refreshed whatever the sync outcome.
        val model = ARouter.getInstance().navigation(IProfileService::class.java)
        model.refreshPoint()
    }

    class PaymentResultNavigationCallback: NavigationCallback {
        override fun onFound(post: Postcard?) {
        }

        override fun onLost(post: Postcard?) {
        }

        /**
         * Only arrival does anything: it sends the success event with ConsumableEvent(true), while
         * found, lost and interrupt are no-ops.
         */
        override fun onArrival(post: Postcard?) {
            EventBus.send(
                "wx_pay_result_success",
                ConsumableEvent(true)
            )
        }

        override fun onInterrupt(post: Postcard?) {
        }
    }
}
