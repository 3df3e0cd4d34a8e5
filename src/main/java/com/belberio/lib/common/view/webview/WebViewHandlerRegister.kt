/*
 * Exposes native features to H5 pages by registering named bridge handlers on a
 * NestedScrollWebView: logout and login, version and notification state, mini-program sharing,
 * saving a base64 image, closing the page, toasts, scheme navigation, sign-in, WeChat pay, phone
 * dialing and community selection. registerHandler is called with a mutable map, and each handler
 * then gets the page's raw string data plus a JsCallback. Only the appInfo, getVersionCode,
 * notification_status, wechatPay and call handlers reply through the callback; the others act
 * without answering. The save_image and call handlers cast the Activity to PermissionHost, so the
 * host Activity has to implement it.
 */
package com.belberio.lib.common.view.webview

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.NotificationUtils
import com.belberio.lib.base.permission.PermissionHost
import com.belberio.lib.base.permission.PermissionGuard
import com.belberio.lib.base.router.getJumpUrl
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.base.view.webview.NestedScrollWebView
import com.belberio.lib.common.model.EShopWechatPay
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.IPaymentService
import com.belberio.lib.common.service.IProfileService
import com.belberio.lib.common.service.bean.ActivityShareInfo
import com.belberio.lib.common.view.webview.bean.JsCallbackBean
import com.belberio.lib.common.utils.BitmapDecoder
import com.belberio.lib.common.utils.MiniProgramShareHelper
import com.belberio.lib.common.utils.dialPhone
import com.belberio.lib.common.utils.isThirdAppUri
import com.belberio.lib.network.gson.GsonAccessor
import com.belberio.lib.utils.Logger
import com.google.gson.Gson
import app.event.EventBus
import app.util.AppConfig
import app.util.FileUtil
import app.util.NotificationSettingUtil
import app.util.ToastUtil
import ui.feedback.ToastHelper
import delegate.LazyServiceDelegate
import bridge.JsCallback
import com.belberio.evrotix.R
import app.statusbar.StatusBarHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 处理webView 和H5 交互的逻辑
 */
class WebViewHandlerRegister(
    private val webView: NestedScrollWebView,
    private val context: Activity
) {

    /**
     * Resolved lazily on first access and then reused by onGoAuthority and onAppInfo, while the
     * other services are looked up through ARouter on every call.
     */
    private val loginService: ILoginService by LazyServiceDelegate(null, ILoginService::class)

    private val TAG = "WebViewHandlerRegister"

    /**
     * The string names must match the names the page calls. The appInfo map is captured by the
     * lambda, so every appInfo call writes into the same map, and caller entries with the same
     * keys are overwritten each time.
     */
    fun registerHandler(appInfo: HashMap<String, Any?>) {
        webView.registerHandler("appInfo") { data, cb -> onAppInfo(appInfo, data, cb) }
        webView.registerHandler("goAuthority") { data, cb -> onGoAuthority(data, cb) }
        webView.registerHandler("signedUp") { data, cb -> onSignedUp(data, cb) }
        webView.registerHandler("goLogin") { data, cb -> onGoLogin(data, cb) }
        webView.registerHandler("getVersionCode") { data, cb -> onGetVersionCode(data, cb) }
        webView.registerHandler("notification_status") { data, cb -> onNotificationStatus(data, cb) }
        webView.registerHandler("notification_open") { data, cb -> onNotificationOpen(data, cb) }
        webView.registerHandler("applet_share") { data, cb -> onAppletShare(data, cb) }
        webView.registerHandler("save_image") { data, cb -> onSaveImage(data, cb) }
        webView.registerHandler("closePage") { data, cb -> onClosePage(data, cb) }
        webView.registerHandler("toastDialog") { data, cb -> onToastDialog(data, cb) }
        webView.registerHandler("navigation") { data, cb -> onNavigation(data, cb) }
        webView.registerHandler("signInStatusNotice") { data, cb -> onSignInStatusNotice(data, cb) }
        webView.registerHandler("wechatPay") { data, cb -> onWechatPay(data, cb) }
        webView.registerHandler("call") { data, cb -> onCall(data, cb) }
    }

    // region defines

    private fun onSignedUp(data: String, cb: JsCallback) {
        // Only logs and broadcasts the "signed_up" event; the page's callback is never invoked.
        Logger.j(TAG, "signup success, data from web = $data")

        EventBus.send("signed_up")
    }

    private fun onGoLogin(data: String, cb: JsCallback) {
        Logger.j(TAG, "goLogin")
        // Navigation to the welcome route happens inside the logout callback, so it starts only
        // when the service calls back after logging out.
        val service: ILoginService = ARouter.getInstance().navigation(ILoginService::class.java)
        service.logout {
            ARouter.getInstance().build("/login/go/welcome").navigation()
        }
    }

    private fun onGetVersionCode(data: String, cb: JsCallback) {
        Logger.j(TAG, "getVersionCode")
        // The page receives the configured version code wrapped in a success envelope.
        val responseStr = JsCallbackBean.success(AppConfig.versionCode)
        cb.onCallBack(responseStr)
    }

    private fun onNotificationStatus(data: String, cb: JsCallback) {
        Logger.j(TAG, "getNotification status data:$data")
        // 0 when notifications are enabled, 1 otherwise
        val enabled = if (NotificationUtils.areNotificationsEnabled()) 0 else 1
        val responseStr = JsCallbackBean.success(enabled)
        cb.onCallBack(responseStr)
    }

    private fun onNotificationOpen(data: String, cb: JsCallback) {
        Logger.j(TAG, "open notification data:$data")
        // No reply is sent, so to learn the state after the user returns from settings, the page
        // has to call notification_status again.
        NotificationSettingUtil.openNotificationSetting()
    }

    private fun onAppletShare(data: String, cb: JsCallback) {
        // The payload is parsed as ActivityShareInfo JSON with a plain Gson instance, and the
        // result is passed on to the share helper unchanged.
        val shareInfo = Gson().fromJson(data, ActivityShareInfo::class.java)
        MiniProgramShareHelper.shareActivity(context, shareInfo)
    }

    private fun onSaveImage(data: String, cb: JsCallback) {
        // The base64 image is read before asking for permissions so the permission callback can
        // capture it.
        val base64Data = JsonUtils.getString(data, "imageData")
        // Both storage permissions are requested together, and the callback's denied list is empty
        // only when every requested permission was granted.
        PermissionGuard.Builder()
            .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            .build(context as PermissionHost)
            .requestPermissions { deniedList, _ ->
                if (deniedList.isEmpty()) {
                    // Decoding runs in the permission callback itself; a null result skips the
                    // coroutine and shows the failure toast at once.
                    val bitmap = BitmapDecoder.decodeBitmap(base64Data)

                    bitmap?.let {
                        // GlobalScope.launch without a dispatcher runs on Dispatchers.Default,
                        // keeping the gallery write off the main thread, and the toast is then
                        // switched back to Main.
                        GlobalScope.launch {
                            val result = FileUtil.saveBitmapToGallery(context, it)

                            // 在主线程显示 Toast
                            withContext(Dispatchers.Main) {
                                if (result)
                                    ToastUtil.showToastRes(context, R.string.saveImageSuccess)
                                else
                                    ToastUtil.showToastRes(context, R.string.saveImageFailed)
                            }
                        }
                    } ?: run {
                        ToastUtil.showToastRes(context, R.string.saveImageFailed)
                    }
                } else {
                    // On denial the user only sees this toast; nothing is reported back to the
                    // page.
                    ToastUtil.showToastWithDetail("申请存储权限失败！")
                }
            }
    }

    private fun onClosePage(data: String, cb: JsCallback) {
        Logger.j(TAG, "close page")
        // Finishes the whole hosting Activity rather than going back in the web history.
        context.finish()
    }

    private fun onToastDialog(data: String, cb: JsCallback) {
        // "result" selects the success or failure toast style, and "text" is shown as the message
        // in either case.
        var isSuccess = JsonUtils.getBoolean(data, "result")
        val text = JsonUtils.getString(data, "text")
        if (isSuccess) {
            ToastHelper.showSuccess(text)
        } else {
            ToastHelper.showFailure(text)
        }
    }

    private fun onNavigation(data: String, cb: JsCallback) {
        val schemeUri = JsonUtils.getString(data, "scheme")
        // Picks between launching an external app and the in-app router. A scheme that
        // isThirdAppUri accepts is reduced to its jump URL by getJumpUrl and opened with
        // ACTION_VIEW; any other scheme goes to toSchemeRouter().start().
        val isThirdScheme = schemeUri.isThirdAppUri()
        if (isThirdScheme) {
            try { // 打开第三方应用
                val thirdUri = schemeUri.toUri()
                val scheme = thirdUri.getJumpUrl()
                Logger.j(TAG, "third app scheme: " + scheme)
                val intent = Intent(Intent.ACTION_VIEW, scheme?.toUri())
                // If startActivity throws, for example when no installed app handles the URI, the
                // exception is caught and the user is asked whether the app is installed.
                context.startActivity(intent)
            } catch (ex: Exception) {
                ToastUtil.showToastWithDetail("跳转失败，请确认是否安装该应用")
                ex.printStackTrace()
            }
        } else {
            schemeUri.toSchemeRouter().start()
        }
    }

    private fun onSignInStatusNotice(data: String, cb: JsCallback) {
        val profileService: IProfileService = ARouter.getInstance().navigation(IProfileService::class.java)
        // Triggers sign-in without reading the payload and without replying to the page.
        profileService.signIn()
    }

    private fun onWechatPay(data: String, cb: JsCallback) {
        val paymentService: IPaymentService = ARouter.getInstance().navigation(IPaymentService::class.java)
        Logger.j(TAG, "WECHAT_PAY: $data")
        // The raw payment payload is logged and then parsed with the shared safeGson instance into
        // EShopWechatPay.
        val wechatPayData = GsonAccessor.safeGson.fromJson(data, EShopWechatPay::class.java)
        paymentService.wechatPay(
            context,
            wechatPayData
        ) { resultCode, msg ->
            if (resultCode == 0) {
                cb.onCallBack(JsCallbackBean.success(msg))
            } else {
                cb.onCallBack(
                    JsCallbackBean.buildError(
                        1,
                        msg.toString()
                    )
                )
            }
        }
    }

    private fun onCall(data: String, cb: JsCallback) {
        Logger.j(TAG, "call data:$data")
        val phone = JsonUtils.getString(data, "phone")
        // An empty phone value is answered with paramError straight away, without prompting for
        // permission.
        if (phone.isNotEmpty()) {
            PermissionGuard.Builder()
                .addPermission(Manifest.permission.CALL_PHONE)
                .build(context as PermissionHost)
                .requestPermissions { deniedList, _ ->
                    if (deniedList.isEmpty()) {
                        // Even with an empty denied list, the grant is checked again before
                        // dialing, and a missing grant gets the same error 4 reply as a denial.
                        if (ContextCompat.checkSelfPermission(
                                context, Manifest.permission.CALL_PHONE
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            cb.onCallBack(
                                JsCallbackBean.buildError(
                                    4,
                                    "没有权限"
                                )
                            )
                        } else {
                            dialPhone(context, phone)
                            // On success the page gets its own request data echoed back, not the
                            // dialed number alone.
                            cb.onCallBack(JsCallbackBean.success(data))
                        }
                    } else {
                        // A denial produces two results: the page gets error 4, and the user sees
                        // a permission-denied toast.
                        cb.onCallBack(
                            JsCallbackBean.buildError(
                                4,
                                "没有权限"
                            )
                        )
                        ToastUtil.showToastRes(
                            context,
                            R.string.callPermissionDenied
                        )
                    }
                }
        } else {
            cb.onCallBack(JsCallbackBean.paramError())
        }
    }

    private fun onGoAuthority(data: String, cb: JsCallback) {
        Logger.j(TAG, "goAuthority, data from web = $data")
        // The returned status picks the route. 1 opens community choice with CLEAR_TOP. 2 or 3
        // open city choice for the current community, and only when one exists. Any other value
        // does nothing, and no reply is sent in any case.
        val hasCommunity = loginService.currentHouseStatus()

        when (hasCommunity) {
            1 -> {
                ARouter.getInstance().build("/community/go/choose").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation()
            }
            2, 3 -> {
                val community = loginService.getCurrCommunity()
                community?.let { _community ->
                    ARouter.getInstance().build("/home/go/choose_city")
                        .withString("community_id", _community.communityId)
                        .withString("page_from", "communityItem")
                        .withString("community_name", _community.communityName).navigation()
                }

            }
        }
    }

    private fun onAppInfo(appInfo: HashMap<String, Any?>, data: String, cb: JsCallback) {
        Logger.j(TAG, "app info")

        // IDs are turned into strings, with an empty string when there is no community or user, so
        // the page always receives both keys. For example, a user with userId 42 gets "42", and a
        // logged-out session gets "".
        appInfo["communityId"] = loginService.getCurrCommunity()?.communityId?.toString().orEmpty()
        appInfo["userId"] = loginService.getUserInfo()?.userId?.toString().orEmpty()
        appInfo["statusBarHeight"] = StatusBarHelper.getStatusBarHeight(context).toString()
        appInfo["appVersion"] = AppUtils.getAppVersionName()
        // A fixed list of payment channels is reported every time, whatever the page asks.
        appInfo["payChannels"] = listOf<String>("CMB", "SWIFTPASS") // 支持的支付渠道
        // The whole map is returned, including any entries the caller put in before registering.
        val responseStr = JsCallbackBean.success(appInfo)
        cb.onCallBack(responseStr)
    }

    // endregion

}
