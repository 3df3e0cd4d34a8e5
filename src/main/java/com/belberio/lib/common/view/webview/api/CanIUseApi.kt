/*
 * Tells a page whether a named native API is available. It checks the schema field of the JSON
 * request against the list of registered names.
 */
package com.belberio.lib.common.view.webview.api

import app.registry.Registrable
import com.blankj.utilcode.util.JsonUtils
import com.belberio.lib.common.view.webview.bean.JsCallbackBean
import com.belberio.lib.common.view.webview.replySuccess
import com.belberio.lib.utils.Logger
import bridge.JsApiHandler
import bridge.JsCallback

/**
 *  查询是否支持特定api
 */
class CanIUseApi(val apiList: List<String>) : Registrable {

    private fun handleRequest(s: String, callback: JsCallback) {
        Logger.log("CanIUseApi", "${this.getName()} $s")
        val schema = JsonUtils.getString(s, "schema")
        if (schema.isNotEmpty()) {
            // Example: schema "authLogin" in the list gives true. "canIUse" is always true even
            // though it is not in the list.
            callback.replySuccess(apiList.contains(schema) || schema == "canIUse")
        } else {
            callback.onCallBack(JsCallbackBean.dataError())
        }
    }

    override fun getName(): String {
        return "canIUse"
    }

    override fun register(): JsApiHandler {
        return JsApiHandler { s, callback ->
            handleRequest(s, callback)
        }
    }
}
