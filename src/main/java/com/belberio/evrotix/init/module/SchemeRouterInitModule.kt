/*
 * Sets up SchemeRouter's global hooks when the application is created. It registers an
 * access_token provider for evrotix links, an error callback that logs and tracks failures, a
 * login-based interceptor and a base URL provider. Each hook is a lambda, so ILoginService is
 * looked up through ARouter whenever the hook runs, not at setup.
 */
package com.belberio.evrotix.init.module

import android.app.Application
import appinit.BaseInitModule
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.base.service.ILoginService
import com.belberio.lib.common.router.SchemeRouter
import com.belberio.lib.utils.Logger
import config.ApiEnvironment
import tracker.EventTracker

class SchemeRouterInitModule : BaseInitModule() {

    override fun onApplicationCreate(application: Application) {
        // Provide 'access_token' for http(s) links under the 'evrotix' scheme
        val paramProviders = SchemeRouter.paramProviders
        // The map is created only when it is missing, so providers already registered for this
        // scheme are kept.
        if (paramProviders["evrotix"] == null) {
            paramProviders["evrotix"] = LinkedHashMap()
        }
        paramProviders["evrotix"]!!["access_token"] = { link ->
            if (link?.lowercase()?.let { it.startsWith("http://") || it.startsWith("https://") } == true) {
                ARouter.getInstance().navigation(ILoginService::class.java).accessToken
            } else {
                null
            }
        }

        // 全局错误回调
        SchemeRouter.onGlobalError = { code, msg, tr ->
            tr?.printStackTrace()
            Logger.error("SchemeRouter", "onGlobalError: $code $msg")
            EventTracker.track(
                mapOf("schemeCode" to code.toString(), "schemeMsg" to msg.toString()),
                application
            )
        }

        // 全局拦截器 (未登录时拦截)
        SchemeRouter.globalInterceptor = {
            !ARouter.getInstance().navigation(ILoginService::class.java).isLoggedIn
        }

        // BaseUrl 提供者
        SchemeRouter.baseUrlProvider = { appKey ->
            ApiEnvironment.current().baseUrl
        }
    }
}
