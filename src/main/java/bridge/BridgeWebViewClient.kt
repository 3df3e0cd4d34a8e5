package bridge

import com.belberio.lib.base.view.webview.jsbridge.BridgeWebView
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * Client of a [BridgeWebView]: when a page has loaded it installs the page side of the bridge.
 */
open class BridgeWebViewClient(private val webView: BridgeWebView) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        webView.injectBridgeScript()
    }
}
