package bridge

/**
 * Reply channel of one call from the page: [onCallBack] hands the JSON text back to the callback the
 * page passed to `WebViewJavascriptBridge.callHandler`.
 */
fun interface JsCallback {
    fun onCallBack(data: String)
}
