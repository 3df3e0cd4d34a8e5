/*
 * Binds native handlers that a WebView page can call from JavaScript, each under the name it
 * reports. The capability-query handler is built last from the names of the others, so its answers
 * match what was bound.
 */
package com.belberio.lib.common.view.webview

import androidx.appcompat.app.AppCompatActivity
import app.registry.Registrable
import com.belberio.lib.base.view.webview.NestedScrollWebView
import com.belberio.lib.common.view.webview.api.AuthLoginApi
import com.belberio.lib.common.view.webview.api.CanIUseApi
import com.belberio.lib.common.view.webview.api.FetchLocationApi
import com.belberio.lib.common.view.webview.api.business.CreateWorkOrderApi
import com.belberio.lib.common.view.webview.api.business.PayApi
import com.belberio.lib.common.view.webview.api.business.SendUdpApi
import com.belberio.lib.common.view.webview.api.media.ChoiceImageApi

/**
 *  注册 WebView 的 Js Api
 */
class WebViewApiRegistry(
    private val webView: NestedScrollWebView,
    private val context: AppCompatActivity,
) {

    fun registerApis(activityResultCallback: (ActivityResultCallback) -> Unit) {
        // The work-order API receives the caller's function, so it can hand over an
        // ActivityResultCallback for later result delivery.
        val apis: List<Registrable> = listOf(
            AuthLoginApi(),
            FetchLocationApi(context),
            SendUdpApi(context),
            PayApi(context),
            CreateWorkOrderApi(context, activityResultCallback),
            ChoiceImageApi(context)
        )
        apis.forEach {
            webView.registerHandler(it.getName(), it.register())
        }

        // Adding a handler to the list above also makes canIUse report it.
        val canIUseApi =  CanIUseApi(apis.map { it.getName() })
        webView.registerHandler(canIUseApi.getName(), canIUseApi.register())
    }

    companion object
}
