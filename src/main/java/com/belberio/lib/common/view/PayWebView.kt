package com.belberio.lib.common.view

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.belberio.lib.base.view.webview.NestedScrollWebView
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * Hidden web view in which PayManager loads an Alipay H5 pay url: the page's jump to the Alipay app
 * (a non-http url) is started as an intent. [callback] gets (0, "") when the app was opened, or a
 * non-zero code and a message when it can't be opened or nothing happens within 15 s; the view is
 * then removed.
 */
fun createPayWebView(activity: AppCompatActivity, callback: (Int, String) -> Unit): NestedScrollWebView {
    val webView = NestedScrollWebView(activity, null)
    var done = false
    fun finish(code: Int, message: String) {
        if (done) return
        done = true
        callback(code, message)
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.destroy()
    }
    webView.webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url == null || url.startsWith("http")) return false
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                finish(0, "")
            } catch (e: Exception) {
                finish(1, "未安装支付宝")
            }
            return true
        }
    }
    webView.visibility = View.GONE
    activity.findViewById<ViewGroup>(android.R.id.content)!!.addView(webView, 0, 0)
    webView.postDelayed({ finish(2, "支付超时") }, 15_000)
    return webView
}
