package com.belberio.lib.base.view.webview.jsbridge

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import bridge.BridgeWebViewClient
import bridge.JsApiHandler
import bridge.JsCallback
import com.tencent.smtt.sdk.WebView
import org.json.JSONObject

/**
 * X5 WebView with a JS bridge. The page calls
 * `WebViewJavascriptBridge.callHandler(name, data, function(response) {...})`; the handler registered
 * under that name runs on the main thread and its [JsCallback] reply (JSON text) goes to the function.
 */
open class BridgeWebView : WebView {
    private val handlers = HashMap<String, JsApiHandler>()
    private val mainHandler = Handler(Looper.getMainLooper())

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        addJavascriptInterface(NativeBridge(), NATIVE_NAME)
        webViewClient = BridgeWebViewClient(this)
    }

    fun registerHandler(name: String, handler: JsApiHandler) {
        handlers[name] = handler
    }

    /**
     * Runs the handler registered under [name]; a name with no handler is answered with code 404.
     */
    fun dispatch(name: String, data: String?, callbackId: String?) {
        val callback = JsCallback { response ->
            if (!callbackId.isNullOrEmpty()) post {
                evaluateJavascript("$JS_NAME._reply(${JSONObject.quote(callbackId)}, ${JSONObject.quote(response)})", null)
            }
        }
        val handler = handlers[name]
        if (handler == null) callback.onCallBack("{\"code\":404,\"msg\":\"no handler: $name\"}")
        else handler.handle(data ?: "", callback)
    }

    /** Installs `window.WebViewJavascriptBridge` in the current page (done by [BridgeWebViewClient]). */
    fun injectBridgeScript() {
        evaluateJavascript(BRIDGE_JS, null)
    }

    private inner class NativeBridge {
        @JavascriptInterface
        fun callHandler(name: String, data: String?, callbackId: String?) {
            mainHandler.post { dispatch(name, data, callbackId) }
        }
    }

    companion object {
        const val NATIVE_NAME = "WebViewJavascriptBridgeNative"
        const val JS_NAME = "WebViewJavascriptBridge"
        private const val BRIDGE_JS = "(function(){if(window.$JS_NAME)return;var cbs={},seq=0;" +
            "window.$JS_NAME={callHandler:function(n,d,cb){var id='cb_'+(++seq);if(cb)cbs[id]=cb;" +
            "$NATIVE_NAME.callHandler(n,typeof d==='string'?d:JSON.stringify(d||{}),id);}," +
            "_reply:function(id,r){var cb=cbs[id];delete cbs[id];if(cb)cb(r);}};" +
            "document.dispatchEvent(new Event('${JS_NAME}Ready'));})();"
    }
}
