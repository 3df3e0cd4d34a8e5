/*
 * Receives WeChat Pay results. The activity builds an SDK handle on creation and passes it the
 * launching intent and any later one, with itself as handler. On a pay-type response it logs the
 * error code, relays the result by broadcast or event bus as PayManager's event type selects, and
 * finishes. Requests and responses of other types are only logged and leave the activity open.
 */
package com.belberio.evrotix.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.event.ConsumableEvent
import app.event.EventBus
import com.belberio.lib.pay.pay.PayManager
import com.belberio.lib.utils.Logger
import com.google.gson.Gson
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    companion object {
        const val TAG = "WXPayEntryActivity"
    }

    /**
     * Assigned in onCreate through setupWechat, before onNewIntent can use it.
     */
    private lateinit var api: IWXAPI

    private fun setupWechat() {
        api = WXAPIFactory.createWXAPI(applicationContext, "YOUR_WECHAT_APP_ID")
        api.handleIntent(intent, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWechat()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq?) {
        Logger.error(TAG, "onPayFinish, errCode = $baseReq")
    }

    override fun onResp(baseResp: BaseResp?) {
        Logger.info(TAG, "wxPay onResp, type: ${baseResp?.type}, errCode:${baseResp?.errCode}")
        // The type check also rules out a null response, so baseResp is used directly below;
        // responses of other types do nothing beyond the log line above.
        if (baseResp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            when (baseResp.errCode) {
                BaseResp.ErrCode.ERR_COMM -> Logger.error(TAG, "pay failed: ERR_COMM")
                BaseResp.ErrCode.ERR_SENT_FAILED -> Logger.error(
                    TAG,
                    "pay failed: ERR_SENT_FAILED"
                )

                BaseResp.ErrCode.ERR_AUTH_DENIED -> Logger.error(
                    TAG,
                    "pay failed: ERR_AUTH_DENIED"
                )

                BaseResp.ErrCode.ERR_UNSUPPORT -> Logger.error(TAG, "pay failed: ERR_UNSUPPORT")
                // Only a successful response is cast to PayResp to read its prepayId. Other codes
                // are logged without a cast, and codes not listed are skipped.
                BaseResp.ErrCode.ERR_OK -> Logger.info(
                    TAG,
                    "pay success payId:${(baseResp as PayResp).prepayId}"
                )

                BaseResp.ErrCode.ERR_USER_CANCEL -> Logger.info(TAG, "pay cancel")
            }

            // Both channels carry errCode as wx_pay_code and the whole response serialized by Gson
            // as wx_result. Any other event type sends nothing, yet the screen still finishes.
            when (PayManager.getInstance().getEventType()) {
                "broadcast" -> {
                    val broadcastIntent = Intent()
                    broadcastIntent.action = "finish_Activity"
                    broadcastIntent.putExtra("wx_result", Gson().toJson(baseResp))
                    broadcastIntent.putExtra("wx_pay_code", baseResp.errCode)
                    sendBroadcast(broadcastIntent);
                }

                "live_data_bus" -> {
                    val map = HashMap<String, Any>()
                    map["wx_pay_code"] = baseResp.errCode
                    val resultJson = Gson().toJson(baseResp)
                    map["wx_result"] = resultJson
                    EventBus.send("wx_pay_result", ConsumableEvent(value = map))
                }
            }

            finish()
        }
    }

}
