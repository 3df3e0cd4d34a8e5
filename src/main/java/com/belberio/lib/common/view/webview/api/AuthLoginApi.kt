/*
 * Answers a page's login-identity request with the current user's id, AES-encrypted and
 * Base64-encoded. When no user is logged in, it sends an error reply instead.
 */
package com.belberio.lib.common.view.webview.api

import app.registry.Registrable
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.utils.AesHelper
import com.belberio.lib.common.view.webview.bean.JsAuthLoginBean
import com.belberio.lib.common.view.webview.bean.JsCallbackBean
import com.belberio.lib.utils.Logger
import bridge.JsApiHandler
import bridge.JsCallback
import delegate.LazyServiceDelegate

/**
 *  获取登录身份
 */
class AuthLoginApi : Registrable {

    private fun handleRequest(s: String, callback: JsCallback) {
        Logger.log("WebViewApiRegister", "${this.getName()} $s")
        // The login service is resolved through a lazy delegate on each request.
        val userService by LazyServiceDelegate(null, ILoginService::class)
        if (userService.isLogin()) {
            // When no user info exists, toString on null yields the text "null", and that text is
            // what gets encrypted.
            val data = userService.getUserInfo()?.userId.toString()
            val token = AesHelper.encryptToBase64("YOUR_16_BYTE_KEY", data)
            // An empty or null encryption result is reported as cancelled rather than success.
            if (token.isNullOrEmpty()) {
                callback.onCallBack(JsCallbackBean.canceled())
            } else {
                callback.onCallBack(
                    JsCallbackBean.success(
                        JsAuthLoginBean(token)
                    )
                )
            }
        } else {
            callback.onCallBack(JsCallbackBean.dataError("未登录"))
        }
    }

    override fun getName(): String {
        return "authLogin"
    }

    override fun register(): JsApiHandler {
        return JsApiHandler { s, callback ->
            handleRequest(s, callback)
        }
    }
}
