/*
 * Configures the global SchemeRouter once at app start-up. It adds an access_token parameter for
 * links on the app's own API and H5 hosts, reports routing errors, gates routes behind login, and
 * applies a house-authorization check as the fallback. It also supplies the API base URL and
 * registers an "applet_page" handler that opens a WeChat mini program after confirmation. Every
 * lambda is stored on SchemeRouter and runs later when a route is dispatched, so HttpCentral and
 * the login service are read at call time, not captured here.
 */
package com.belberio.lib.common.router

import android.app.Application
import android.net.Uri
import application.AppInitializer
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.belberio.lib.base.router.SchemeAction
import com.belberio.lib.base.router.SchemeRouter
import com.belberio.lib.base.router.getId
import com.belberio.lib.base.router.getJumpUrl
import com.belberio.lib.base.router.getMiniAppType
import com.belberio.lib.base.router.registerPageHandler
import com.belberio.lib.common.dialog.showAuthHouseDialog
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.utils.isWechatInstalled
import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.apiBaseUrl
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.belberio.evrotix.R
import app.util.ToastUtil

class SchemeRouterInitModule : AppInitializer() {
    override fun onConfigured(application: Application, debug: Boolean) {
        Logger.j("InitManager", "init SchemeRouterInitModule")

        SchemeRouter.run {
            // 添加路由参数
            if (paramTransforms["evrotix"] == null) {
                // The map is created only when absent, so transforms other code already registered
                // under "evrotix" are kept; LinkedHashMap preserves insertion order.
                paramTransforms["evrotix"] = LinkedHashMap()
            }
            // 仅对本应用接口及 H5 域名下的 http(s) 链接追加 access_token
            paramTransforms["evrotix"]!!["access_token"] = { scheme ->
                scheme?.lowercase()?.let {
                    val host = HttpCentral.getCentral().httpHost
                    val ownHosts = listOf(apiBaseUrl(host.httBaseUrl), host.h5BaseUrl).map { url -> Uri.parse(url).host }
                    if ((it.startsWith("http://") || it.startsWith("https://")) && Uri.parse(it).host in ownHosts) {
                        ARouter.getInstance().navigation(ILoginService::class.java).getToken()
                    } else {
                        null
                    }
                }
            }

            // Stack trace, log line and report all use the same code and msg; a null msg is
            // reported as the text "null" through toString().
            onGlobalError = { code, msg, e ->
                e?.printStackTrace()
                Logger.j("SchemeRouter", "onGlobalError: $code,$msg")
                ReportManager.reportSchemeError(mapOf("schemeCode" to code.toString(), "schemeMsg" to msg.toString()), application)
            }
            // A logged-in user passes at once with true. Otherwise the same callback goes to
            // requestLogin, which decides the result.
            interceptor = { callback ->
                ARouter.getInstance().navigation(ILoginService::class.java).apply {
                    if (isLogin()) {
                        callback(true)
                    } else {
                        ObservableSchemeAction().requestLogin(callback)
                    }
                }
            }
            // Routes without their own handler go through the house-authorization check below.
            fallbackHandler = { uri, scheme, action, callBack ->
                routeWithLoginCheck(uri, scheme, action, callBack)
            }

            // This runs per request, so it follows the current httpHost.
            onGlobalHttpBaseUrl = {
                apiBaseUrl(HttpCentral.getCentral().httpHost.httBaseUrl)
            }

            // 小程序
            registerPageHandler("applet_page") { uri ->
                Logger.j("SchemeRouter", "open miniAppPage uri:$uri")
                val wxInstalled = isWechatInstalled()
                // Without WeChat the handler shows a toast and stops; no dialog or launch request
                // is made.
                if (wxInstalled.not()) {
                    ToastUtil.showToastWithDetail("微信未安装！")
                    return@registerPageHandler null
                }
                val msg = if (uri.getId() == "YOUR_MINI_PROGRAM_ID") "您即将打开“示例小助手”小程序" else "您即将打开微信小程序"

                // With a foreground activity, the mini program opens only from the confirm button,
                // and cancel does nothing. With no activity, the launch happens directly without
                // asking.
                ActivityUtils.getTopActivity()?.apply {
                    MaterialDialog(this).show {
                        message(text = msg)
                        positiveButton(res = R.string.confirm) {
                            openMiniProgram(application,uri)
                        }
                        negativeButton(res = R.string.cancel)
                    }
                } ?: openMiniProgram(application,uri)
                // Every path returns null.
                null
            }
        }
    }

    private fun openMiniProgram( application: Application,uri: Uri) {
        // A new IWXAPI instance is created for each launch.
        val wxApi: IWXAPI = WXAPIFactory.createWXAPI(
            application,
            "YOUR_WECHAT_APP_ID"
        )
        wxApi.sendReq(WXLaunchMiniProgram.Req().apply {
            userName = uri.getId()
            // A missing jump URL is sent as an empty path.
            path = uri.getJumpUrl().orEmpty()
            miniprogramType = uri.getMiniAppType()
        })

    }


    private fun routeWithLoginCheck(
        uri: Uri,
        scheme: String,
        action: SchemeAction?,
        callBack: (Boolean) -> Unit
    ) {
        // Only actions that require auth are checked; a null action or one without auth passes
        // with true.
        if (action != null && action.isAuthRequired()) {
            val loginService = ARouter.getInstance().build("/login/service").navigation() as ILoginService

            // Only houses whose authCommunityId matches the current community count. A null list
            // counts as empty.
            val houseList = loginService.getHouseList(false)?.filter {
                it.authCommunityId == loginService.getCurrCommunity()?.communityId
            }
            // The outcome is, in order: no matching house shows the dialog, any house passing
            // hasAuthStatusTwo passes with true, any pending house (isAuthStatusOne) shows a
            // toast, and otherwise the dialog is shown. In the dialog and toast branches callBack
            // is never called.
            if (houseList.isNullOrEmpty()) {
                showCommunityDialog(loginService)
            } else {
                val haveHouse = houseList.filter {
                    it.hasAuthStatusTwo()
                }
                if (haveHouse.isNotEmpty()) {
                    callBack(true)
                } else {
                    val underAuthHouse = houseList.filter {
                        it.isAuthStatusOne()
                    }
                    if (underAuthHouse.isNotEmpty()) {
                        ToastUtil.showToastWithDetail(StringUtils.getString(R.string.houseAuthPending))
                    } else {
                        showCommunityDialog(loginService)
                    }
                }
            }
        } else {
            callBack(true)
        }
    }


    fun showCommunityDialog(loginService: ILoginService) {
        val community = loginService.getCurrCommunity()
        // With no foreground activity, nothing is shown.
        ActivityUtils.getTopActivity()?.let { showAuthHouseDialog(community, it) }
    }
}
