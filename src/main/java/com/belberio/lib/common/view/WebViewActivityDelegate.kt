/*
 * Hosts a web page inside an activity and bridges it to native features. initWebView sets up the
 * WebView's clients and settings, then loads webUrl, by POST when PostDataEncoder yields a body
 * and by GET otherwise, and then registers the JavaScript bridge handlers. Before each load of
 * webUrl, an access_token cookie is set for the URL's host when a token is given and UrlChecker
 * accepts the URI. Chrome client callbacks drive the progress bar, the close button, the title and
 * full-screen custom views. A custom view is kept in customView, so that refreshFullscreen,
 * removeCustomView and hasCustomView can act on it later. Bridge handlers reply through JsCallback
 * with JsCallbackBean results, or post EventBus events for other screens.
 */
package com.belberio.lib.common.view

import android.Manifest
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.JsonUtils
import com.belberio.lib.base.permission.IPermissionGuard
import com.belberio.lib.base.permission.PermissionGuard
import com.belberio.lib.base.router.UrlChecker
import com.belberio.lib.base.view.webview.NestedScrollWebView
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.dialog.AddressFormatter
import com.belberio.lib.common.model.BgImageInfo
import com.belberio.lib.common.model.JsLocationModel
import com.belberio.lib.common.model.JsLocationRequestModel
import com.belberio.lib.common.model.RightItem
import com.belberio.lib.common.scan.ScanManager
import com.belberio.lib.common.share.jsb.JSBShareModel
import com.belberio.lib.common.share.jsb.JSBShareService
import com.belberio.lib.common.utils.ImageDecoder
import com.belberio.lib.common.utils.JsCallbackBean
import com.belberio.lib.common.utils.LocationErrorStatus
import com.belberio.lib.common.utils.LocationRequestPermissionHelper
import com.belberio.lib.common.utils.PostDataEncoder
import com.belberio.lib.network.gson.GsonHolder
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.belberio.lib.utils.extensions.isInvalidTitle
import com.belberio.lib.utils.location.LocationFetcher
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import webclient.BaseWebChromeClient
import jsbridge.JsCallback
import event.EventBus
import event.EventData
import appinfo.AppInfo
import resources.AppResources

/**
 * The optional views may be null, and each use of them is skipped when they are. A non-empty
 * outTitle stops page titles from replacing the title text.
 */
class WebViewActivityDelegate(
    private val context: AppCompatActivity,
    private val permissionGuard: IPermissionGuard,
    private val webView: NestedScrollWebView,
    private val progressBar: ProgressBar,
    private val tvClose: View? = null,
    private val rightBtn: ImageView? = null,
    private val titleView: TextView? = null,
    private val outTitle: String? = null,
    private val webUrl: String?,
    private val accessToken: String?,
) {
    /**
     * Holds the page's file chooser callback across the asynchronous permission request and image
     * pick. It is set to null after each answer, so each request is answered at most once.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Set when the page enters full screen and added to the window; null while no custom view is
     * shown.
     */
    private var customView: View? = null

    /**
     * Changed only by updateShareInfos, and only when rightBtn exists; it is null when the page
     * has no share sources.
     */
    var shareService: JSBShareService? = null
        private set

    /**
     * The back key always goes to the activity's onBackPressed and is reported as handled. All
     * other keys fall through to the caller's own implementation.
     */
    fun onKeyDown(keycode: Int, event: KeyEvent?, superOnKeyDown: (Int, KeyEvent?) -> Boolean): Boolean {
        if (keycode == KeyEvent.KEYCODE_BACK) {
            context.onBackPressed()
            return true
        }
        return superOnKeyDown(keycode, event)
    }

    /**
     * Does nothing while no custom view is shown.
     */
    fun refreshFullscreen() {
        customView?.let { setFullscreenFlags(it) }
    }

    fun removeCustomView() {
        // Removes the view from the window at once, then clears the field so hasCustomView turns
        // false.
        customView?.let { context.windowManager.removeViewImmediate(it) }
        customView = null
    }

    /**
     * Always reloads webUrl with GET, even when initWebView posted it. A null token leaves the
     * existing cookies as they are, and a null webUrl does nothing.
     */
    fun reloadWithToken(accessToken: String?) {
        webUrl?.let { url ->
            if (accessToken != null) {
                injectAccessCookie(url, accessToken)
            }
            webView.loadUrl(url)
        }
    }

    private fun setFullscreenFlags(view: View?) {
        // Hides the status and navigation bars and dims the system UI. The layout flags keep the
        // view sized as if those bars were absent.
        view?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LOW_PROFILE or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
    }

    fun addDebugInterface() {
        // Returns early unless the app is debuggable, so release builds never expose this bridge
        // object.
        if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE == 0) return
        // Page script reaches this object as window.Android. Its method is called off the UI
        // thread, so the load is posted to the view.
        webView.addJavascriptInterface(object {
            @JavascriptInterface
            fun openDebugX5() {
                webView.post { webView.loadUrl("https://debugx5.qq.com") }
            }
        }, "Android")
    }

    fun initWebView(appInfo: HashMap<String, Any>) {
        webView.webViewClient = ProgressWebViewClient(webView, progressBar, webUrl)
        // Progress is capped at 100. At 100 the close button is shown only when history holds two
        // or more entries; on the first page the list size is 1, so the button is hidden.
        webView.webChromeClient = CustomWebChromeClient { _, progress ->
            progress?.let { p -> progressBar.progress = minOf(100, p) }
            if (progress == 100) {
                if (webView.copyBackForwardList().size >= 2) {
                    tvClose?.visibility = View.VISIBLE
                } else {
                    tvClose?.visibility = View.GONE
                }
            }
        }

        webView.fitsSystemWindows = true
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        webView.settings.let {
            it.setAppCacheEnabled(true)
            it.cacheMode = WebSettings.LOAD_DEFAULT
            it.appCachePath = webView.context.cacheDir.path
            // Appends " evrotix/" and the app version to the default user agent, so pages can
            // recognise the hosting app.
            it.setUserAgent("${it.userAgentString} evrotix/${AppInfo.version()}")

            it.setSupportZoom(false)
            it.builtInZoomControls = false
            it.displayZoomControls = false

            it.blockNetworkImage = false
            it.loadsImagesAutomatically = true

            // Safe browsing is set only on API 26 and higher.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                it.safeBrowsingEnabled = true
            }

            it.javaScriptCanOpenWindowsAutomatically = true
            it.domStorageEnabled = true
            it.setSupportMultipleWindows(true)
            it.useWideViewPort = true
            it.loadWithOverviewMode = true
            it.allowFileAccess = true
            it.setGeolocationEnabled(true)
        }
        addDebugInterface()

        // The cookie is injected before the first request, so that request can carry the token.
        webUrl?.let { url ->
            if (accessToken != null) {
                injectAccessCookie(url, accessToken)
            }
            // An empty encoding means a plain GET; otherwise the string's bytes are sent as the
            // POST body.
            val postData = PostDataEncoder.encode(url)
            Logger.e(TAG, "postData:$postData")

            if (postData.isEmpty()) {
                webView.loadUrl(url)
            } else {
                webView.postUrl(url, postData.toByteArray())
            }
        }

        // Handlers are registered after the load has been started.
        registerJsHandlers(appInfo)
    }

    private fun injectAccessCookie(url: String, accessToken: String) {
        try {
            val uri = Uri.parse(url)
            // Hosts that UrlChecker rejects never receive the token cookie.
            if (!UrlChecker.isTrusted(uri)) return

            val domain = uri.host
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)

            // The cookie is set for the URI's host, and flush persists it. Any exception is logged
            // and swallowed, so the page still loads without the cookie.
            val cookieStr = "access_token=$accessToken"
            cookieManager.setCookie(domain, cookieStr)
            cookieManager.flush()
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.w(TAG, "inject Cookie failed:${e.message}")
        }
    }

    fun registerJsHandlers(hashMap: HashMap<String, Any>) {
        // The shared handlers from WebViewHandlerRegister are registered first, then the handlers
        // specific to this screen.
        WebViewHandlerRegister(webView, context).registerHandlers(hashMap)

        webView.registerHandler("share_status_update") { data, callback -> onShareStatusUpdate(data, callback) }
        webView.registerHandler("updateShareInfos") { data, callback -> onUpdateShareInfos(data, callback) }
        webView.registerHandler("needFresh") { data, callback -> onNeedFresh(data, callback) }
        webView.registerHandler("download") { data, callback -> onDownload(data, callback) }
        webView.registerHandler("startNativeQR") { data, callback -> onStartNativeQR(data, callback) }
        webView.registerHandler("setNavBgImage") { data, callback -> onSetNavBgImage(data, callback) }
        webView.registerHandler("setNavRightItem") { data, callback -> onSetNavRightItem(data, callback) }
        webView.registerHandler("fetchLocation") { data, callback -> onFetchLocation(data, callback) }
    }

    fun hasCustomView(): Boolean = customView != null

    /**
     * Clears the cache, history and form data before destroying the view; the WebView must not be
     * used afterwards.
     */
    fun destroyWebView() {
        webView.clearCache(true)
        webView.clearHistory()
        webView.clearFormData()
        webView.destroy()
    }

    private fun onShareStatusUpdate(data: String?, callback: JsCallback) {
        Logger.d(TAG, "shareBtn status data:$data")
        // Status 0 shows the share button and 1 hides it; any other value leaves the button
        // unchanged.
        when (JsonUtils.getInt(data, "status")) {
            0 -> rightBtn?.visibility = View.VISIBLE
            1 -> rightBtn?.visibility = View.GONE
        }
    }

    private fun onUpdateShareInfos(data: String?, callback: JsCallback) {
        Logger.d(TAG, "updateShareInfos data:$data")
        // Data the page sends is parsed into a share model; a null model hides the button.
        val shareModel = GsonHolder.get().fromJson(data, JSBShareModel::class.java)

        rightBtn?.run {
            // The share service is built and the button shown only when there is at least one
            // source; otherwise both are cleared.
            if (shareModel != null && shareModel.sources.isNotEmpty()) {
                shareService = JSBShareService(shareModel)
                visibility = View.VISIBLE
            } else {
                shareService = null
                visibility = View.GONE
            }
        }
    }

    private fun onNeedFresh(data: String?, callback: JsCallback) {
        Logger.d(TAG, "needFresh $data")
        // An empty type answers invalidParam. The two known types post a refresh event and answer
        // success, and any other type answers unsupported.
        val type = JsonUtils.getString(data, "type")
        if (type.isNotEmpty()) {
            when (type) {
                // 通知其他界面刷新
                "decorateManager" -> {
                    EventBus.post("decorate_operation")
                    callback.respond(JsCallbackBean.success())
                }
                "backToDecorateList" -> {
                    EventBus.post("decorate_operation_go_list")
                    callback.respond(JsCallbackBean.success())
                }

                else -> callback.respond(JsCallbackBean.unsupported())
            }
        } else {
            callback.respond(JsCallbackBean.invalidParam())
        }
    }

    private fun onDownload(data: String?, callback: JsCallback) {
        Logger.d(TAG, "download $data")
        val url = JsonUtils.getString(data, "url")
        // The scheme is lowercased, so "HTTPS" passes. A missing URL or any other scheme, such as
        // file, answers invalidParam.
        val scheme = if (url.isNotEmpty()) Uri.parse(url).scheme?.lowercase() else null
        if (scheme == "http" || scheme == "https") {
            try {
                Logger.e(TAG, "download:$url")
                // The URL opens in an outside browsable app. If startActivity throws, for example
                // because no app can handle the URL, the page gets error.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                context.startActivity(intent)
                callback.respond(JsCallbackBean.success())
            } catch (e: Exception) {
                e.printStackTrace()
                callback.respond(JsCallbackBean.error())
            }
        } else {
            callback.respond(JsCallbackBean.invalidParam())
        }
    }

    private fun onStartNativeQR(data: String?, callback: JsCallback) {
        Logger.d(TAG, "startNativeQR:$data")
        // The cast requires the host activity to be a BaseActivity. The page is answered with the
        // scan result's data.
        ScanManager.get().startScan(context as BaseActivity) { _, scanResult ->
            Logger.d(TAG, "scanResult $scanResult")
            callback.respond(JsCallbackBean.successWith(scanResult.data))
        }
    }

    private fun onSetNavBgImage(data: String?, callback: JsCallback) {
        Logger.d(TAG, "setNavBgImage:$data")
        try {
            // Malformed JSON or null data throws, and the catch block answers error. On success
            // the raw data is echoed back.
            val bgImageInfo = GsonHolder.get().fromJson(data, BgImageInfo::class.java)
            EventBus.post("event_set_nav_image", EventData(data = bgImageInfo.image))
            callback.respond(JsCallbackBean.successWith(data))
        } catch (e: Throwable) {
            callback.respond(JsCallbackBean.error())
            Logger.w(TAG, "setNavBgImage error:${e.message}")
        }
    }

    private fun onSetNavRightItem(data: String?, callback: JsCallback) {
        Logger.d(TAG, "setNavRightItem $data")
        try {
            // Parse failures are reported as error; on success the parsed item is posted for the
            // navigation bar to apply.
            val item = GsonHolder.get().fromJson(data, RightItem::class.java)
            EventBus.post("event_set_nav_right", EventData(data = item))
            callback.respond(JsCallbackBean.success())
        } catch (e: Throwable) {
            Logger.w(TAG, "setNavRightItem error:${e.message}")
            callback.respond(JsCallbackBean.error())
        }
    }

    private fun onFetchLocation(data: String?, callback: JsCallback) {
        Logger.d(TAG, "fetchLocation $data")
        try {
            // The model is null when the page sends no data, and the default permission tip is
            // used instead.
            val model = data?.let {
                GsonHolder.get().fromJson<JsLocationRequestModel>(it, JsLocationRequestModel::class.java)
            }

            // Collection starts before the permission request, so a location produced afterwards
            // reaches the page. The page is answered only for a non-empty address list, using the
            // first address's coordinates. The collector is tied to the activity's lifecycle
            // scope.
            LocationFetcher.locationFlow().collectIn(context.lifecycleScope) {
                it?.let { locationModel ->
                    locationModel.addresses?.run {
                        if (isNotEmpty()) {
                            Logger.d(TAG, "getLocation:${AddressFormatter.format(get(0))}")
                            callback.respond(
                                JsCallbackBean.successWith(
                                    JsLocationModel(longitude = get(0).longitude, latitude = get(0).latitude)
                                )
                            )
                        }
                    }
                }
            }

            // A rejected or missing permission shows a rationale, using the page's message or a
            // default, and answers with the rationale's resulting status. Every other status is
            // sent straight back as an error code.
            LocationRequestPermissionHelper().requestLocation(context, permissionGuard) {
                if (it == LocationErrorStatus.USER_REJECT_PERMISSION_OR_NO_PERMISSION) { // 拒绝了 提示申请该信息
                    LocationRequestPermissionHelper().showRationale(
                        context,
                        permissionGuard,
                        model?.message() ?: context.getString(AppResources.location_permission_tip)
                    ) { status ->
                        callback.respond(JsCallbackBean.errorCode(status.code, status.message))
                    }
                } else {
                    callback.respond(JsCallbackBean.errorCode(it.code, it.message))
                }
            }
        } catch (e: Throwable) {
            callback.respond(JsCallbackBean.error())
        }
    }

    /**
     * Declared as an inner class so its overrides can reach the delegate's views and customView.
     */
    inner class CustomWebChromeClient(
        private val progressCallback: (String?, Int?) -> Unit,
    ) : BaseWebChromeClient(progressCallback) {

        override fun onHideCustomView() {
            removeCustomView()
        }

        /**
         * Page titles apply only when no outTitle was given. The title is read from the current
         * back-forward history entry, and titles flagged by isInvalidTitle are skipped.
         */
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            if (outTitle.isNullOrEmpty()) {
                val webTitle = webView.copyBackForwardList().currentItem.title
                Logger.e(TAG, "onReceivedTitle title:$webTitle")
                webTitle?.let {
                    if (!it.trim().toString().isInvalidTitle()) {
                        titleView?.text = webTitle
                    }
                }
            }
        }

        override fun onShowCustomView(view: View, callback: IX5WebChromeClient.CustomViewCallback?) {
            // Adds the view to the activity's window as an application window, and makes it full
            // screen. onHideCustomView removes it again.
            context.windowManager.addView(view, WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION))
            setFullscreenFlags(view)
            customView = view
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: WebChromeClient.FileChooserParams,
        ): Boolean {
            Logger.d(TAG, "onShowFileChooser...")
            // Stored so the answer can be delivered after the asynchronous permission request and
            // image pick.
            fileChooserCallback = filePathCallback

            // Asks for storage permissions through the activity cast to IPermissionGuard, so the
            // host must implement it. If any permission is denied, the chooser receives null,
            // which cancels it.
            PermissionGuard.Builder()
                .add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .add(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(context as IPermissionGuard)
                .onResult { denied, _ ->
                    if (denied.isEmpty()) {
                        // The picker's result is handed to the waiting chooser callback, and the
                        // callback is then cleared.
                        ImageDecoder.pick(context, 1) {
                            fileChooserCallback?.onReceiveValue(it)
                            fileChooserCallback = null
                        }
                    } else {
                        fileChooserCallback?.onReceiveValue(null)
                        fileChooserCallback = null
                    }
                }
            // Returning true tells the WebView that the chooser is handled here and that its
            // callback will be answered.
            return true
        }
    }

    companion object {
        private const val TAG = "WebViewDelegate"
    }
}
