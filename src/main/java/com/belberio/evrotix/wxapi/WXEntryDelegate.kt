/*
 * Turns WeChat SDK callbacks into app actions. Requests open MainActivity and may route a URL
 * carried in the message. Responses finish a login or account binding through LoginManager, end a
 * share, or relay a mini-program payment result to the app. The activity passes intents through
 * handleIntent, which dispatches to onReq and onResp, and it watches the close LiveData that the
 * delegate sets to true when the screen should finish. Several outcomes, such as error responses,
 * failed logins and successful binds, post a "wx_login_update" event.
 */
package com.belberio.evrotix.wxapi

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.event.ConsumableEvent
import app.event.EventBus
import app.util.ToastUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.evrotix.MainActivity
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.common.router.payloadAccessToken
import com.belberio.lib.pay.model.CMBWxMiniPayInfo
import com.belberio.lib.pay.pay.PayManager
import com.belberio.lib.utils.Logger
import com.google.gson.Gson
import com.evrotix.login.manager.LoginManager
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject

/**
 * The activity obtains this through viewModels(), so one instance is kept per activity and is
 * shared across onNewIntent calls.
 */
class WXEntryDelegate(private val context: Application) : AndroidViewModel(context) {
    companion object {
        private const val TAG = "WXEntryDelegate"
        private const val RETURN_MSG_TYPE_LOGIN = 1
        private const val RETURN_MSG_TYPE_SHARE = 2
    }

    /**
     * Created on first use, which is the first handleIntent call, and kept for the life of the
     * view model.
     */
    private val wxAPI: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(
            context,
            "YOUR_WECHAT_APP_ID",
            true
        )
    }

    /**
     * Observed by the activity, which finishes on true; nothing here ever sets it back to false.
     */
    val close = MutableLiveData<Boolean>()

    private fun closeActivity() {
        close.value = true
    }

    /**
     * Uses resp.state to choose between binding the WeChat account and signing in with the
     * returned code. Results arrive through LoginManager's subscribe callbacks, where each branch
     * decides on toasts, the login event and closing.
     */
    private fun onWechatLogin(resp: SendAuth.Resp) {
        val code = resp.code
        // A null state, or any other value, takes the sign-in path.
        if (resp.state == "wechat_bind") {
            val loginManager = LoginManager(context)
            val wxAccountBind = loginManager.wxAccountBind(code)
            // Only a successful bind closes the screen from inside the callback; a failed or
            // erroring bind shows a toast and leaves closing to the closeActivity call after the
            // if.
            wxAccountBind.subscribe({
                if (it.isSuccess) {
                    sendLoginStatusBroadCast()
                    ToastUtil.showToastWithDetail("微信账号绑定成功")
                    closeActivity()
                } else {
                    Logger.info(
                        TAG, "wxAccountBind errCode:${it.code}, errMsg:${it.message}"
                    )
                    ToastUtil.showToastWithDetail(it.message)
                }
            }, {
                Logger.warn(TAG, "wxAccountBind errMsg:${it.message}")
                ToastUtil.showToastWithDetail("微信账号绑定失败！")
            })
        } else {
            val loginManager = LoginManager(context)
            val wxLogin = loginManager.wxLogin(code, "2", "YOUR_WECHAT_APP_ID")
            wxLogin.subscribe({
                // Code 200 closes quietly. For 100404, a non-empty unionId is sent to the login
                // route with loginType wxBind, while an empty one posts the login event and shows
                // the message. Any other code shows the server's message.
                when(it.code){
                    200 -> {
                        closeActivity()
                    }
                    100404 -> {
                        val unionId = it.data?.unionId
                        if (unionId.isNullOrEmpty()) {
                            sendLoginStatusBroadCast()
                            Logger.warn(TAG, "unionId from server is empty!")
                            ToastUtil.showToastWithDetail(it.message)
                        } else {
                            ARouter.getInstance().build("/login/go/main")
                                .withString("loginType", "wxBind").withString("union_id", unionId)
                                .navigation()
                        }
                    }
                    else -> {
                        ToastUtil.showToastWithDetail(it.message)
                        sendLoginStatusBroadCast()
                        Logger.info(
                            TAG, "wx login errCode:${it.code} errMsg:${it.message}"
                        )
                    }
                }
                }, {
                sendLoginStatusBroadCast()
                Logger.warn(TAG, "wx login errMsg:${it.message}")
                ToastUtil.showToastWithDetail("微信账号登录失败，请重试")
            })
        }
        // Runs as soon as the subscription is set up, whatever the outcome above, so the close
        // flag is set even when login fails.
        closeActivity()
    }

    private fun sendLoginStatusBroadCast() {
        EventBus.send("wx_login_update")
    }

    /**
     * Lets the SDK parse the intent and call back onReq or onResp on the given handler.
     */
    fun handleIntent(intent: Intent, eventHandler: IWXAPIEventHandler) {
        wxAPI.handleIntent(intent, eventHandler)
    }

    /**
     * Brings MainActivity up first on every request; if that fails it is only logged and handling
     * goes on.
     */
    fun onReq(context: Context, req: BaseReq) {
        val packageName = MainActivity.DEFAULT_INDEX
        val launch = Intent(context, MainActivity::class.java)
        try {
            context.startActivity(launch)
        } catch (e: Exception) {
            Logger.info(TAG, "wxEntry onReq launchApp failed: ${e.message}")
        }

        Logger.info(TAG, "req.type : ${req.type}")
        when (req.type) {
            ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX -> {
                if (req is ShowMessageFromWX.Req) {
                    val wx = req
                    val wxMsg = wx.message
                    val extJson = wxMsg?.messageExt
                    // Returns before any routing when the message carries no extension text;
                    // MainActivity has still been started.
                    if (extJson.isNullOrEmpty()) return
                    val jsonObject = JSONObject(extJson)
                    // The url field of the extension JSON becomes a scheme route, is passed
                    // through payloadAccessToken, and is started.
                    val schemeUrl = jsonObject.optString("url") //自定义的参数
                    Logger.info(TAG, "wxEntry onReq launchApp from wx h5: $schemeUrl")
                    schemeUrl.toSchemeRouter().payloadAccessToken().start()
                }
            }
        }
    }

    /**
     * Any non-zero errCode, whatever the type, posts the login event and closes. With errCode 0
     * the type picks the handling, and a type matching none of the branches below leaves the
     * screen open.
     */
    fun onResp(context: Context, rsp: BaseResp) {
        if (rsp.errCode != 0) {
            Logger.error(TAG, "rsp.errCode ${rsp.errCode}")
            sendLoginStatusBroadCast()
            closeActivity()
        } else {
            when (rsp.type) {
                RETURN_MSG_TYPE_SHARE -> {
                    Logger.error(TAG, "rsp.type == share")
                    closeActivity()
                }

                RETURN_MSG_TYPE_LOGIN -> {
                    Logger.error(TAG, "rsp.type == login")
                    // Closing is left to onWechatLogin.
                    onWechatLogin(rsp as SendAuth.Resp)
                }

                ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM -> {
                    try {
                        Logger.error(TAG, "rsp.type == miniProgram")
                        // A failed cast or malformed extMsg throws into the catch below, so no
                        // result is sent but the screen still closes.
                        val extraData = rsp as WXLaunchMiniProgram.Resp
                        // Gson returns null for a null or empty extMsg, and the branches below
                        // report that case as wx_pay_code -1.
                        val wxPayInfo = Gson().fromJson(extraData.extMsg, CMBWxMiniPayInfo::class.java)
                        Logger.error(TAG, "extraData ${extraData.extMsg}")
                        // Either channel carries the same fields: resultCode as wx_pay_code,
                        // returnMessage as wx_result, and orderId and orderNum as pre_pay_id and
                        // wx_pay_id only when non-null. An event type other than these two sends
                        // nothing.
                        when (PayManager.getInstance().getEventType()) {
                            "live_data_bus" -> {
                                val map = HashMap<String, Any>()
                                if (wxPayInfo != null) {
                                    map["wx_pay_code"] = wxPayInfo.resultCode
                                    map["wx_result"] = wxPayInfo.returnMessage
                                    wxPayInfo.orderId?.let { map.put("pre_pay_id", it) }
                                    wxPayInfo.orderNum?.let { map.put("wx_pay_id", it) }
                                } else {
                                    map["wx_pay_code"] = -1
                                }
                                Logger.error(TAG, "LiveDataBus publish")
                                EventBus.send("wx_pay_result", ConsumableEvent(value = map))
                            }

                            "broadcast" -> {
                                val broadcastIntent = Intent()
                                // The intent names no component, only this action, so any receiver
                                // registered for finish_Activity gets it.
                                broadcastIntent.action = "finish_Activity"
                                if (wxPayInfo != null) {
                                    broadcastIntent.putExtra("wx_pay_code", wxPayInfo.resultCode)
                                    broadcastIntent.putExtra("wx_result", wxPayInfo.returnMessage)
                                    wxPayInfo.orderId?.let {
                                        broadcastIntent.putExtra("pre_pay_id", it)
                                    }
                                    wxPayInfo.orderNum?.let {
                                        broadcastIntent.putExtra("wx_pay_id", it)
                                    }
                                } else {
                                    broadcastIntent.putExtra("wx_pay_code", -1)
                                }
                                Logger.error(TAG, "sendBroadcast")
                                context.sendBroadcast(broadcastIntent)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Sits outside the try, so it runs even when parsing or delivery threw.
                    closeActivity()
                }
            }
        }
    }
}
