/*
 * Shows the device agreement web page in a WebView and reports the user's acceptance back to the
 * caller. The toolbar, root and WebView all come from one binding, which is inflated the first
 * time it is used. initView sets up the WebView's settings, then loads the page from the
 * configured H5 base URL plus a fixed path. It also wires the bottom button, which records a
 * tracking event, returns RESULT_OK and closes the screen.
 */
package com.evrotix.profile.face

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.network.NetworkConfig
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.tencent.smtt.sdk.WebSettings
import profile.binding.WebViewBinding
import ui.refresh.ToolbarProvider
import ui.view.setDebouncedClickListener

@Route(path = "/profile/go/faceKey/agreement")
class FaceKeyAgreementActivity : BaseActivity(), ToolbarProvider {
    /**
     * This must be declared before viewBinding, because property initializers run in order and the
     * delegate on viewBinding reads it. Being lazy, it touches layoutInflater only on first
     * access.
     */
    private val bindingLazy = lazy {
        WebViewBinding.inflate(layoutInflater)
    }

    override fun getToolbar(): Toolbar = viewBinding.toolbar

    override fun getLayoutViews(): CoordinatorLayout = viewBinding.root

    override fun initData() = Unit

    override fun initView() {
        viewBinding.webView.setWebViewClient(FaceKeyAgreementWebViewClient())
        viewBinding.webView.isHorizontalScrollBarEnabled = false
        viewBinding.webView.isVerticalScrollBarEnabled = false
        val webSettings = viewBinding.webView.settings
        webSettings.setAppCacheEnabled(true)
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.setAppCachePath(cacheDir.path)
        webSettings.setSupportZoom(false)
        webSettings.builtInZoomControls = false
        webSettings.displayZoomControls = false
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true

        // The path starts with a slash and is appended directly to the base URL from the network
        // config.
        val url = "${NetworkConfig.configFor().h5BaseUrl}/h5-v1/device-protocol.html"
        Logger.e(TAG, "loadUrl $url")
        viewBinding.webView.loadUrl(url)

        viewBinding.btnMessage.setDebouncedClickListener {
            ReportManager.trackEventWithApplication("X12003006")
            // The incoming intent is passed back as the result data, so the result carries the
            // extras the caller sent.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private val viewBinding by bindingLazy
}
