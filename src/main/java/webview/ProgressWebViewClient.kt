/*
 * Extends the bridge web view client to tie a progress bar to page loading and to log traffic. The
 * bar is shown when a page starts and hidden when it finishes. Errors and overridden URLs are
 * logged, and every intercepted request is logged with its headers next to the superclass
 * response, which is returned unchanged.
 */
package webview

import android.graphics.Bitmap
import android.view.View
import android.widget.ProgressBar
import bridge.BridgeWebViewClient
import com.belberio.lib.base.view.webview.jsbridge.BridgeWebView
import com.belberio.lib.utils.Logger
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView

open class ProgressWebViewClient(
    webView: BridgeWebView,
    private val progressBar: ProgressBar
) : BridgeWebViewClient(webView) {

    companion object {
        const val TAG = "CommonWebViewClient"
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        progressBar.visibility = View.GONE
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        progressBar.visibility = View.VISIBLE
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        e: WebResourceError?
    ) {
        super.onReceivedError(view, request, e)
        Logger.e(TAG, "onReceivedError: ${e?.description}")
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // The request URL, method and headers are written first; a null request leaves only a
        // newline before the response section.
        return StringBuilder().apply {
            if (request != null) {
                append(" \n${request.url} ${request.method}")
                append("\n")
                append("Request header: -->")
                append("\n")
                request.requestHeaders.keys.forEach {
                    append("\t$it: ${request.requestHeaders[it]}")
                    append("\n")
                }
            }
            append("\n")
        }.run forEach@{
            // The superclass decides the response; return@forEach exits only the run block, whose
            // value becomes this method's result, so logging never alters what the WebView
            // receives.
            val result = super.shouldInterceptRequest(view, request)
            append("Response header: <--")
            append("\n")
            append("\t${result}")
            Logger.e(TAG, this.toString())
            return@forEach result
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // This only logs; the loading decision is left to the superclass.
        Logger.e(TAG, "shouldOverrideUrlLoading url = ${request?.url}")
        return super.shouldOverrideUrlLoading(view, request)
    }
}
