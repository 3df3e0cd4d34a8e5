/*
 * Starts a payment by parsing a JSON pay-info string for the chosen type: WeChat app pay, Alipay,
 * or a WeChat mini program. It then waits for the WeChat result by broadcast or by event bus, as
 * each call chooses. One shared instance holds payId, eventType and the registration flag, so
 * pay() or handleIcbcPay() must run before a result arrives. Broadcast results reach the
 * PayCallback listeners, while bus results are sent on as success or fail events. Pay channels
 * come back as a Flow and can be picked in a bottom sheet.
 */
package com.belberio.lib.pay.pay

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import app.event.ConsumableEvent
import app.event.EventBus
import app.util.ToastUtil
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.base.view.webview.NestedScrollWebView
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.gson.GsonAccessor
import com.belberio.lib.pay.channels.PayChannelBottomSheet
import com.belberio.lib.pay.channels.PayChannelService
import com.belberio.lib.pay.channels.TradeChannel
import com.belberio.lib.pay.model.AliPayInfo
import com.belberio.lib.pay.model.CMBPayInfo
import com.belberio.lib.pay.model.WxMiniProgramPayInfo
import com.belberio.lib.pay.model.WxPayInfo
import com.belberio.lib.pay.model.WxPayResult
import com.belberio.lib.utils.Logger
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PayManager private constructor() {
    companion object {
        /**
         * The companion caches the single instance built by InstanceHolder, so every getInstance()
         * caller shares the pay state below.
         */
        private val shared = InstanceHolder.getInstance()
        fun getInstance(): PayManager {
            return shared
        }
    }

    private object InstanceHolder {
        private val instance = PayManager()
        fun getInstance(): PayManager {
            return instance
        }
    }

    /**
     * Set by pay(), read when a result arrives, and cleared after each result. handleIcbcPay()
     * leaves it as it is.
     */
    private var payId: String? = null
    /**
     * Keeps registerReceiver() and unregisterReceiver() from acting twice on the same receiver.
     */
    private var registered = false
    private val listeners = mutableListOf<PayCallback>()
    private var eventType = "broadcast"

    /** How the WeChat result is handed back (broadcast or live_data_bus), as the last pay asked. */
    fun getEventType() = eventType

    /**
     * 注册支付监听器
     */
    fun addListener(listener: PayCallback) {
        // The contains check stops one listener from being called twice for a single result.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * 支付宝
     */
    fun payAliPay(
        activity: Context,
        payInfoString: String,
        webView: NestedScrollWebView?,
    ): Boolean {
        val gson = GsonAccessor.getSafeGson()
        val aliPayInfo = gson.fromJson<AliPayInfo>(payInfoString, AliPayInfo::class.java)
        val url = aliPayInfo.aliQrCode
        // An empty aliQrCode returns false and opens nothing. Even so, pay() still registers for a
        // result afterwards.
        if (url.isNotEmpty()) {
            if (webView != null) {
                webView.loadUrl(url)
            } else {
                url.toSchemeRouter().start()
            }
            return true
        }
        return false
    }

    fun getPayChannels(communityId: String): Flow<TradeChannel> {
        val param = mapOf(
            "communityId" to communityId,
        )
        val res = PayChannelService.instance.getTradePayTypes(param)
        return res.map { response ->
            if (response.isSuccess) {
                val channel = response.data!!
                // A missing or non-numeric defaultTradePayType falls back to 4. For example "3"
                // selects 3, while null or "abc" selects 4.
                val select = channel.defaultTradePayType?.toIntOrNull() ?: 4
                channel.selectedChannel = select
                channel
            } else {
                Logger.warn("Pay", response.message)
                ToastUtil.showToastWithDetail(response.message)
                TradeChannel(emptyMap())
            }
        }
    }

    /**
     *  支付主要逻辑入口
     */
    fun pay(
        activity: Context,
        payType: Int,
        payInfo: String,
        payId: String? = "",
        eventType: String = "broadcast",
        webView: NestedScrollWebView? = null,
    ): Boolean {
        // Both values are stored before dispatch because the result handlers read them later. The
        // default payId is "", not null, so the bus handler keeps "" and never falls back to the
        // event's pre_pay_id.
        this.payId = payId
        this.eventType = eventType
        // 4 is WeChat app pay, 3 is Alipay and 20 is the CMB mini program. Any other code is
        // logged and returns false.
        val result = when (payType) {
            4 -> payWeChat(activity, payInfo)
            3 -> payAliPay(activity, payInfo, webView)
            20 -> payCmb(activity, payInfo)
            else -> {
                Logger.warn("PayManager", "unknown payType $payType")
                false
            }
        }
        // Registration happens whatever the dispatch returned, even for an unknown payType. Any
        // eventType other than these two registers nothing.
        if (eventType == "broadcast") {
            registerReceiver(activity)
        } else if (eventType == "live_data_bus") {
            registerDataBus(activity, payType)
        }
        return result
    }

    fun handleIcbcPay(activity: Context, payType: Int, payChannel: String, payInfo: String, eventType:String) {
        // Only payType 4 with channel "ICBC" does anything. Otherwise eventType stays unchanged
        // and nothing is launched.
        if (payType == 4 && payChannel == "ICBC") {
            this.eventType = eventType
            payMiniProgram(activity, payInfo)
            if (eventType == "broadcast") {
                registerReceiver(activity)
            } else if (eventType == "live_data_bus") {
                registerDataBus(activity, payType)
            }
        }
    }

    suspend fun payWxICBC(
        activity: Context,
        communityId: String,
        channels: TradeChannel,
        channel: Int,
        bizType: String,
        request: Any,
        eventType: String = "broadcast",
        callback: () -> Unit,
    ) {
        // bizData carries the request serialized with a plain Gson instance.
        val param = mapOf(
            "communityId" to communityId,
            "payChannel" to channels.findPayChannel(channel),
            "bizType" to bizType,
            "bizData" to Gson().toJson(request)
        )
        // The call runs on the IO dispatcher. Any Throwable becomes a failed response, so the
        // check below reports it instead of throwing.
        val res = withContext(Dispatchers.IO) {
            try {
                PayChannelService.instance.generatePrePay(param)
            } catch (e: Throwable) {
                Logger.error("apiCall", "request error", e)
                ApiException.from(e).toResponseResult()
            }
        }
        // Success needs non-null data. A null payInfo is passed on as "", and the callback runs
        // only after the launch attempt.
        if (res.isSuccess && res.data != null) {
            // 支付渠道
            val payChannel = channels.findPayChannel(channel)
            handleIcbcPay(activity, channel, payChannel, res.data?.payInfo ?: "", eventType)
            callback.invoke()
        } else {
            ToastUtil.showToastWithDetail(res.message)
            Logger.warn("PayManager", res.errorMessage())
        }
    }

    /**
     * 注册广播接收者
     */
    fun registerReceiver(activity: Context) {
        // Once registered, further calls do nothing until unregisterReceiver() clears the flag.
        if (!registered) {
            val intentFilter = IntentFilter()
            intentFilter.addAction("finish_Activity")
            // On API 33 and above the receiver is registered as not exported, so other apps cannot
            // deliver finish_Activity to it.
            if (Build.VERSION.SDK_INT >= 33) {
                activity.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                activity.registerReceiver(receiver, intentFilter)
            }
            registered = true
        }
    }

    fun registerDataBus(activity: Context, payType: Int) {
        EventBus.remove("wx_pay_result")
        // The cast throws ClassCastException when the context is not a LifecycleOwner. The
        // observer's lifetime follows that owner.
        EventBus.observe("wx_pay_result", activity as LifecycleOwner) { event ->
            onWxPayResult(payType, event)
        }
    }

    private fun onWxPayResult(payType: Int, event: ConsumableEvent) {
        Logger.e("PayManager", "EVENT_WX_PAY_RESULT")
        // consumeOnce keeps one event from being handled more than once.
        event.consumeOnce {
            val data = event.value as HashMap<String, Any>
            val wxPayId = data["wx_pay_id"] as? String
            val prePayId = data["pre_pay_id"] as? String
            // A missing or non-Int code becomes null and takes the fail branch.
            val result = data["wx_pay_code"] as? Int
            if (result == 0) {
                val params = HashMap<String, String>()
                // The stored payId wins over the event's value. For example, payId "abc" with
                // pre_pay_id "xyz" gives "abc", payId null gives "xyz", and both null give "".
                params["pre_pay_id"] = payId ?: prePayId ?: ""
                params["wx_pay_id"] = wxPayId ?: ""
                params["pay_type"] = payType.toString()
                Logger.e("PayManager", "publish success")
                EventBus.send(
                    "wx_pay_result_success", ConsumableEvent(
                        value = params
                    )
                )
            } else {
                Logger.e("PayManager", "publish fail")
                EventBus.send("wx_pay_result_fail", ConsumableEvent(value = event.value))
            }
            // Cleared after either outcome, so a later result cannot reuse this id.
            payId = null
        }
    }

    fun removeListener(listener: PayCallback) {
        listeners.remove(listener)
    }

    fun showPaySheet(context: Context, channels: TradeChannel, selected: (Int) -> Unit) {
        val map = mutableMapOf<Int, String>()
        channels.payTypeInfoList?.forEach {
            // A non-numeric tradePayType maps to key 0. A repeated key overwrites the earlier
            // advert text.
            val key = it.tradePayType?.toIntOrNull() ?: 0
            val value = channels.payType2AdvMap[it.tradePayType]?.content ?: ""
            map[key] = value
        }
        val bottomSheet = PayChannelBottomSheet(map)
        bottomSheet.show(context) { _, selectedId ->
            if (selectedId != 0) {
                selected.invoke(selectedId)
            }
        }
    }

    fun unregisterReceiver(activity: Context) {
        // Clears the flag, so the next pay() registers the receiver again.
        if (registered) {
            // Called from the receiver after each result, so every registration handles at most
            // one broadcast.
            activity.unregisterReceiver(receiver)
            registered = false
        }
    }

    fun payCmb(activity: Context, payInfo: String): Boolean {
        val gson = GsonAccessor.getSafeGson()
        // Launches the release build of the CMB mini program and returns sendReq's answer on
        // whether WeChat accepted the request.
        val cmbPayInfo = gson.fromJson<CMBPayInfo>(payInfo, CMBPayInfo::class.java)
        val miniProgramReq = WXLaunchMiniProgram.Req()
        miniProgramReq.userName = cmbPayInfo.cmbMiniAppId
        miniProgramReq.path = cmbPayInfo.cmbMiniPath
        miniProgramReq.miniprogramType = 0 //正式发布版本
        //创建支付应用对象
        val api: IWXAPI =
            WXAPIFactory.createWXAPI(
                activity.applicationContext,
                "YOUR_WECHAT_APP_ID"
            )
        //注册appId
        api.registerApp("YOUR_WECHAT_APP_ID")
        return api.sendReq(miniProgramReq)
    }

    private fun payWeChat(activity: Context, payInfoString: String): Boolean {
        val gson = GsonAccessor.getSafeGson()
        val wxPayInfo = gson.fromJson<WxPayInfo>(payInfoString, WxPayInfo::class.java)
        val wxPayData = PayReq()
        // An empty appId in the pay info falls back to the app's own WeChat id. The same id then
        // creates and registers the API below.
        wxPayData.appId = if (!TextUtils.isEmpty(wxPayInfo.appId)) {
            wxPayInfo.appId
        } else {
            "YOUR_WECHAT_APP_ID"
        }
        //固定值
        wxPayData.packageValue = "Sign=WXPay"
        //微信商户号
        wxPayData.partnerId = wxPayInfo.effectivePartnerId
        wxPayData.prepayId = wxPayInfo.effectivePrepayId
        wxPayData.nonceStr = wxPayInfo.noncestr
        wxPayData.timeStamp = wxPayInfo.timestamp
        //签名
        wxPayData.sign = wxPayInfo.sign
        //创建支付应用对象
        val api: IWXAPI = WXAPIFactory.createWXAPI(
            activity.applicationContext,
            wxPayData.appId
        )
        //注册appId
        api.registerApp(wxPayData.appId)
        //调起微信
        return api.sendReq(wxPayData)
    }

    fun payMiniProgram(activity: Context, payInfoString: String): Boolean {
        val gson = GsonAccessor.getSafeGson()
        val miniPayInfo =
            gson.fromJson<WxMiniProgramPayInfo>(payInfoString, WxMiniProgramPayInfo::class.java)
        val miniProgramReq = WXLaunchMiniProgram.Req()
        miniProgramReq.userName = miniPayInfo.appId
        miniProgramReq.path = miniPayInfo.path
        // A null version falls back to type 0, which is the same release type that payCmb uses.
        miniProgramReq.miniprogramType = miniPayInfo.version ?: 0
        //创建支付应用对象
        val api: IWXAPI = WXAPIFactory.createWXAPI(
            activity.applicationContext,
            "YOUR_WECHAT_APP_ID"
        )
        //注册appId
        api.registerApp("YOUR_WECHAT_APP_ID")
        //调起微信
        return api.sendReq(miniProgramReq)
    }

    /**
     * Handles the finish_Activity broadcast, then hands the result to the listeners.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val wxPayId: String? = intent.extras?.getString("wx_pay_id")
            // payId is captured before either branch clears it.
            val prePayId = payId
            // result is null only when the intent has no extras. If extras exist but lack the key,
            // getInt returns 0.
            val result: Int? = intent.extras?.getInt("wx_pay_code")
            // Unregisters first, so a second broadcast is not handled until pay() registers again.
            unregisterReceiver(context)
            registered = false
            if (result == 0) {
                val wxResult =
                    WxPayResult(prePayId, wxPayId)
                // Iterating over a copy lets a listener remove itself inside its callback without
                // breaking the loop.
                listeners.toList().forEach {
                    it.onPayResult(wxResult)
                }
                payId = null
            } else {
                payId = null
                listeners.toList().forEach {
                    // A null code is reported as -1.
                    it.onPayStatus(result ?: -1)
                }
            }
        }
    }
}
