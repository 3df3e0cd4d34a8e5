/*
 * Binds named JavaScript bridge calls from a NestedScrollWebView to native actions in the hosting
 * Activity. registerHandlers maps each name to a private handler, and each handler gets the raw
 * data string sent by the page plus a JsCallback for replying. Handlers read fields out of that
 * string, consult the login, payment and profile services, and ask for runtime permissions through
 * the Activity cast to IPermissionGuard. They answer through the callback or act by navigation,
 * toasts and events. registerHandlers must run before the page invokes any of these names, and the
 * Activity must implement IPermissionGuard, or save_image and call throw on the cast.
 */
package com.belberio.lib.common.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import bridge.JsCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.r_2
import com.blankj.utilcode.util.t_2
import com.belberio.lib.base.permission.IPermissionGuard
import com.belberio.lib.base.permission.PermissionGuard
import com.belberio.lib.base.router.build
import com.belberio.lib.base.view.webview.NestedScrollWebView
import com.belberio.lib.common.model.EShopWechatPay
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.IPaymentService
import com.belberio.lib.common.service.IProfileService
import com.belberio.lib.common.service.bean.ActivityShareInfo
import com.belberio.lib.common.utils.ImageDecoder
import com.belberio.lib.common.utils.JsCallbackBean
import com.belberio.lib.common.utils.ShareHelper
import com.belberio.lib.common.utils.callPhone
import com.belberio.lib.network.gson.GsonHolder
import com.belberio.lib.utils.Logger
import com.google.gson.Gson
import delegate.LazyService
import dialog.ToastDialog
import event.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import res.Messages
import tools.AppInfo
import tools.ImageSaver
import tools.NotificationSettings
import tools.Toaster
import yf.c_2

/**
 * Holds one WebView and its Activity; finishing the page, toasts and permission prompts all act on
 * this Activity.
 */
class WebViewHandlerRegister(private val webView: NestedScrollWebView, private val context: Activity) {

    /**
     * Resolved lazily on first use, so appInfo and goAuthority read login, community and auth
     * state at the moment the page calls them, not at construction.
     */
    private val loginService: ILoginService by LazyService(null, ILoginService::class)
    private val TAG = "WebViewHandlerRegister"

    companion object {
    }

    /**
     * Notifies native listeners through EventBus with the "signed_up" event; nothing is sent back
     * through the callback.
     */
    private fun handleSignUp(data: String?, callback: JsCallback) {
        Logger.log(TAG, "signup success, data from web = $data")
        EventBus.post("signed_up")
    }

    /**
     * Looks up ILoginService through ARouter instead of the lazy field and passes login a lambda
     * that opens the welcome route.
     */
    private fun handleGoLogin(data: String?, callback: JsCallback) {
        Logger.log(TAG, "goLogin")
        (ARouter.getInstance().navigation(ILoginService::class.java) as ILoginService).login {
            ARouter.getInstance().build("/main/go/welcome").navigation()
        }
    }

    private fun handleGetVersionCode(data: String?, callback: JsCallback) {
        Logger.log(TAG, "getVersionCode")
        callback.onResult(JsCallbackBean.success(AppInfo.getVersionCode()))
    }

    private fun handleNotificationStatus(data: String?, callback: JsCallback) {
        Logger.log(TAG, "getNotification status data:$data")
        // The page receives 0 when t_2.a() returns true and 1 otherwise.
        val status = if (t_2.a()) 0 else 1
        callback.onResult(JsCallbackBean.success(status))
    }

    private fun handleNotificationOpen(data: String?, callback: JsCallback) {
        Logger.log(TAG, "open notification data:$data")
        NotificationSettings.open()
    }

    private fun handleAppletShare(data: String?, callback: JsCallback) {
        // Builds a fresh Gson to parse the raw data into ActivityShareInfo before handing it to
        // ShareHelper with the Activity.
        val model = Gson().fromJson(data, ActivityShareInfo::class.java)
        ShareHelper.share(context, model)
    }

    /**
     * Storage permissions are requested first; decoding and saving happen only when the denied
     * list is empty, so a refused prompt shows the failure toast and nothing is written.
     */
    private fun handleSaveImage(data: String?, callback: JsCallback) {
        val imageStr = r_2.e(data, "imageData")
        PermissionGuard.Builder()
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
            .attach(context as IPermissionGuard).request { denied, _ ->
                if (denied.isEmpty()) {
                    val res = ImageDecoder.decodeBitmap(imageStr)
                    // A null bitmap from decodeBitmap skips the coroutine entirely and falls
                    // through to the elvis branch with the save-failed toast.
                    res?.apply {
                        // GlobalScope.launch without a dispatcher runs on Dispatchers.Default,
                        // keeping the gallery write off the main thread.
                        GlobalScope.launch {
                            val ret = ImageSaver.saveToGallery(context, res)
                            // Switches back to Main because the result toast touches UI.
                            withContext(Dispatchers.Main) {
                                if (ret) {
                                    Toaster.showRes(context, Messages.imageSaved)
                                } else {
                                    Toaster.showRes(context, Messages.imageSaveFailed)
                                }
                            }
                        }
                    } ?: Toaster.showRes(context, Messages.imageSaveFailed)
                } else {
                    Toaster.show("申请存储权限失败！")
                }

            }
    }

    /**
     * Writes into the caller's map in place, so each call overwrites the same keys and the page
     * sees the whole map, including entries the caller put there. A missing community or user
     * gives an empty string; a userId of 42 becomes "42".
     */
    private fun handleAppInfo(appInfo: HashMap<String, Any?>, data: String?, callback: JsCallback) {
        Logger.log(TAG, "app info")
        appInfo["communityId"] = loginService.getCommunityInfo()?.communityId?.toString() ?: ""
        appInfo["userId"] = loginService.getUserInfo()?.userId?.toString() ?: ""
        appInfo["statusBarHeight"] = c_2.b(context).toString()
        appInfo["appVersion"] = AppUtils.getAppVersionName()
        // The pay channel list is fixed here and sent as a JSON array.
        appInfo["payChannels"] = listOf(
            "CMB",
            "SWIFTPASS"
        )
        callback.onResult(JsCallbackBean.success(appInfo))
    }

    private fun handleClosePage(data: String?, callback: JsCallback) {
        Logger.log(TAG, "close page")
        context.finish()
    }

    private fun handleToastDialog(data: String?, callback: JsCallback) {
        // The result field picks a success or failure dialog, both showing the text field.
        val result = r_2.a(data, "result")
        val text = r_2.e(data, "text")
        if (result) {
            ToastDialog.showSuccess(text)
        } else {
            ToastDialog.showFailure(text)
        }
    }

    private fun handleNavigation(data: String?, callback: JsCallback) {
        // The page supplies a scheme string, which is handed straight to the router's build and
        // started.
        build(r_2.e(data, "scheme")).start()
    }

    private fun handleSignInStatusNotice(data: String?, callback: JsCallback) {
        (ARouter.getInstance().navigation(IProfileService::class.java) as IProfileService).onSignInStatusChanged()
    }

    /**
     * Parses the payload with the shared Gson from GsonHolder and starts the payment through
     * IPaymentService. An error code of 0 replies success with the returned data; any other code
     * replies error 1 with data.toString(), so a failure with null data reaches the page as
     * message "null".
     */
    private fun handleWechatPay(data: String?, callback: JsCallback) {
        (ARouter.getInstance().navigation(IPaymentService::class.java) as IPaymentService).apply {
            Logger.log(TAG, "WECHAT_PAY: $data")
            val model: EShopWechatPay = GsonHolder.getGson().fromJson(
                data,
                EShopWechatPay::class.java
            )
            wechatPay(
                context = context,
                model = model
            ) { error, data ->
                if (error == 0) {
                    callback.onResult(
                        JsCallbackBean.success(
                            data
                        )
                    )
                } else {
                    callback.onResult(
                        JsCallbackBean.error(
                            1,
                            data.toString()
                        )
                    )
                }
            }
        }
    }

    /**
     * An empty phone field replies invalidParam without prompting for permission.
     */
    private fun handleCall(data: String?, callback: JsCallback) {
        Logger.log(TAG, "call data:$data")
        val phone = r_2.e(data, "phone")
        if (phone.isNotEmpty()) {
            PermissionGuard.Builder()
                .permission(Manifest.permission.CALL_PHONE)
                .attach(context as IPermissionGuard)
                .request { denied, _ ->
                    if (denied.isEmpty()) {
                        // Rechecks CALL_PHONE through t0.a_2.a even after the guard reports no
                        // denials; a result other than PERMISSION_GRANTED replies error 4, and
                        // return@request leaves the lambda before dialing.
                        if (t0.a_2.a(
                                context,
                                Manifest.permission.CALL_PHONE
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            callback.onResult(
                                JsCallbackBean.error(
                                    4,
                                    "没有权限"
                                )
                            )
                            return@request
                        }
                        // On success the original request string is echoed back to the page.
                        context.callPhone(phone)
                        callback.onResult(
                            JsCallbackBean.success(
                                data
                            )
                        )
                    } else {
                        // Denial through the guard replies the same error 4 as the recheck, but
                        // also shows the no-permission toast.
                        callback.onResult(
                            JsCallbackBean.error(
                                4,
                                "没有权限"
                            )
                        )
                        Toaster.showRes(context, Messages.noPermission)
                    }
                }
        } else {
            callback.onResult(JsCallbackBean.invalidParam())
        }
    }

    private fun handleGoAuthority(data: String?, callback: JsCallback) {
        Logger.log(TAG, "goAuthority, data from web = $data")
        // Auth state 1 returns to the community chooser, clearing activities above it; states 2
        // and 3 open the city chooser for the current community; any other value does nothing.
        when (loginService.getAuthState()) {
            1 -> {
                ARouter.getInstance()
                    .build("/community/go/choose")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation()
            }
            2 -> {
                // Without stored community info the city chooser is not opened and the call has no
                // effect.
                loginService.getCommunityInfo()?.let { community ->
                    ARouter.getInstance()
                        .build("/home/go/choose_city")
                        .withString("community_id", community.communityId)
                        .withString("page_from", "communityItem")
                        .withString("community_name", community.communityName)
                        .navigation()
                }
            }
            3 -> {
                loginService.getCommunityInfo()?.let { community ->
                    ARouter.getInstance()
                        .build("/home/go/choose_city")
                        .withString("community_id", community.communityId)
                        .withString("page_from", "communityItem")
                        .withString("community_name", community.communityName)
                        .navigation()
                }
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * The appInfo map is captured by the lambda, so every appInfo call writes into this same map;
     * the other handlers are bound by function reference and share the Activity and WebView given
     * to the constructor.
     */
    fun registerHandlers(appInfo: HashMap<String, Any?>) {
        webView.registerHandler("appInfo") { data, callback -> handleAppInfo(appInfo, data, callback) }
        webView.registerHandler("goAuthority", ::handleGoAuthority)
        webView.registerHandler("signedUp", ::handleSignUp)
        webView.registerHandler("goLogin", ::handleGoLogin)
        webView.registerHandler("getVersionCode", ::handleGetVersionCode)
        webView.registerHandler("notification_status", ::handleNotificationStatus)
        webView.registerHandler("notification_open", ::handleNotificationOpen)
        webView.registerHandler("applet_share", ::handleAppletShare)
        webView.registerHandler("save_image", ::handleSaveImage)
        webView.registerHandler("closePage", ::handleClosePage)
        webView.registerHandler("toastDialog", ::handleToastDialog)
        webView.registerHandler("navigation", ::handleNavigation)
        webView.registerHandler("signInStatusNotice", ::handleSignInStatusNotice)
        webView.registerHandler("wechatPay", ::handleWechatPay)
        webView.registerHandler("call", ::handleCall)
    }

}
