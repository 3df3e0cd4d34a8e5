/*
 * Adds a shortcut that replies to a JavaScript callback with a success payload.
 */
package com.belberio.lib.common.view.webview

import com.belberio.lib.common.view.webview.bean.JsCallbackBean
import bridge.JsCallback

/**
 * 成功回调
 */
fun JsCallback.replySuccess(data: Any?) {
    onCallBack(JsCallbackBean.success(data))
}
