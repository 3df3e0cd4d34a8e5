/*
 * Connects an X5 WebView to its hosting activity and the page loaded in it. It configures the
 * clients and settings, injects an access-token cookie, and loads the page, using a POST when
 * share parameters exist. It then registers bridge handlers that drive the title, close button,
 * share button, clipboard, key-value cache, QR scanning and navigation-bar events. The activity
 * must forward onActivityResult, back-key handling, immersive restore and destruction to it. The
 * inner chrome client and the delegate share state: the chooser stores the pending file callback
 * and camera photo path, and onActivityResult consumes and clears them for request code 100. A
 * full-screen custom view is added straight to the window manager and tracked in customView until
 * it is removed.
 */
package com.belberio.lib.common.view.webview

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import com.belberio.lib.base.permission.PermissionGuard
import com.belberio.lib.base.permission.PermissionHost
import com.belberio.lib.base.router.isHttpScheme
import com.belberio.lib.base.view.webview.NestedScrollWebView
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.model.BgImageInfo
import com.belberio.lib.common.model.RightItem
import com.belberio.lib.common.model.WebCacheJsFetchModel
import com.belberio.lib.common.model.WebCacheJsSaveModel
import com.belberio.lib.common.scan.ScanManager
import com.belberio.lib.common.share.jsb.JSBShareModel
import com.belberio.lib.common.share.jsb.JSBShareService
import com.belberio.lib.common.utils.buildShareParams
import com.belberio.lib.common.view.webview.bean.JsCallbackBean
import com.belberio.lib.network.gson.GsonAccessor.safeGson
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.isWebUrl
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

import app.event.ConsumableEvent
import app.event.EventBus
import app.util.AppConfig
import bridge.JsCallback
import webview.LoggingChromeClient
import webview.ProgressWebViewClient

import java.io.File
import java.net.Inet4Address
import java.net.NetworkInterface

import kotlin.math.min

/**
 * WebViewActivity 的委托类
 */
class WebViewActivityDelegate(
    private val context: AppCompatActivity,
    private val permissionGuard: PermissionHost,
    private val webView: NestedScrollWebView,
    private val progressBar: ProgressBar,
    private val tvClose: View? = null,
    private val rightBtn: ImageView? = null,
    //标题
    private val titleView: TextView? = null,
    //默认标题
    private val outTitle: String? = null,
    private val webUrl: String?,
    private val accessToken: String?,
) : ActivityResultCallback {

    // 文件选择回调
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Path of the photo file the camera intent writes to. It is set in openFileChooser only when a
     * capture intent is built, read in onActivityResult only when the result carries no picked
     * URI, and then cleared.
     */
    private var cameraPhotoPath: String? = null
    /**
     * Supplied through WebViewApiRegistry.registerApis. onActivityResult forwards only request
     * code 110 to it, and while it is still null those results are dropped.
     */
    private var activityResultListener: ActivityResultCallback? = null

    // 自定义视图
    private var customView: View? = null

    /**
     * Replaced or cleared by the updateShareInfos handler, so getShareService returns null
     * whenever the page has not supplied any share sources.
     */
    private var shareService: JSBShareService? = null


    /**
     * 获取分享服务
     */
    fun getShareService() = shareService

    /**
     * 注册 JavaScript 接口
     */
    private fun registerJavascriptInterfaces() {
        // 添加调试接口
        webView.addJavascriptInterface(object {
            // Debug bridge method that page script reaches through the name evrotix. The load is
            // posted to the WebView so it runs on the view's UI thread, not on the thread that
            // invoked the interface method.
            @JavascriptInterface
            fun openDebugX5() {
                // Does nothing unless the app is built debuggable, so release builds ignore the
                // call.
                if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE == 0) return
                webView.post { webView.loadUrl("https://debugx5.qq.com") }
            }
        }, "evrotix")

        // 注册平台 API
        val apiRegistry = WebViewApiRegistry(webView, context)
        // The callback handed back by the registry is kept so that onActivityResult can route
        // request code 110 results to the registered platform APIs.
        apiRegistry.registerApis {
            activityResultListener = it
        }
    }

    /**
     * 初始化 WebView 配置
     */
    fun initWebView(appInfo: HashMap<String, Any?>) {
        // 设置 WebView 客户端
        webView.webViewClient = ProgressWebViewClient(
            webView,
            progressBar,
        )

        // 设置 WebChrome 客户端
        webView.webChromeClient = CustomWebChromeClient { _, progress ->
            progress?.let {
                // Clamps the bar to at most 100; for example, a reported 120 shows as 100, while
                // values below that pass through unchanged.
                progressBar.progress = min(100, it)
            }

            // The close button is re-evaluated only when the page reports 100, so intermediate
            // progress leaves it as it was.
            if (progress != null && progress == 100) {
                // With two or more history entries (for example, the start page plus one followed
                // link) the close button is shown; with zero or one it is hidden.
                if (webView.copyBackForwardList().size >= 2) {
                    tvClose?.visibility = View.VISIBLE
                } else {
                    tvClose?.visibility = View.GONE
                }
            }
        }

        // 设置硬件加速
        webView.setFitsSystemWindows(true)
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // 配置 WebSettings
        val settings = webView.settings
        // Settings are applied before the interfaces are registered and the URL is loaded, so the
        // first request already uses the extended user agent and cache mode.
        settings.apply {
            // 启用 AppCache
            setAppCacheEnabled(true)
            // 设置缓存模式
            cacheMode = WebSettings.LOAD_DEFAULT
            // 设置缓存路径
            setAppCachePath(webView.context.cacheDir.path)

            // Appends a token and the app version code to the engine's default agent, e.g.
            // "<default> evrotix/123", which servers or page script can match on.
            setUserAgent("$userAgentString evrotix/${AppConfig.versionCode}")

            // 禁止缩放
            setSupportZoom(false)
            // 禁用默认放大缩小按钮
            builtInZoomControls = false
            // 禁用控制按钮
            displayZoomControls = false
            // 阻止加载网络图像
            blockNetworkImage = false
            // 自动加载图像
            loadsImagesAutomatically = true
            // 使用安全浏览功能
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Only called on API 26 and above, where this setting exists.
                setSafeBrowsingEnabled(true)
            }
            // 允许自动打开窗口
            javaScriptCanOpenWindowsAutomatically = true
            // 启用DOM存储
            domStorageEnabled = true
            // 支持多窗口打开
            setSupportMultipleWindows(true)
            // 适应屏幕，使用宽视图端口
            useWideViewPort = true
            // 缩小内容以适应屏幕宽度
            loadWithOverviewMode = true
            // 允许加载文件访问
            allowFileAccess = true
            // 允许地理位置访问
            setGeolocationEnabled(true)
        }

        // Interfaces are added before the first load so they are visible to the page's script on
        // that initial load.
        registerJavascriptInterfaces()

        // 加载URL
        webUrl?.let { url ->
            // 注入Cookie
            accessToken?.let { token ->
                injectCookie(url, token)
            }

            // 构建POST参数
            val postData = buildShareParams(url)
            // buildShareParams derives a body from the URL. An empty result means a plain GET, and
            // anything else is sent as the body of a POST to the same URL.
            Logger.debug("WebViewDelegate", "postData:$postData")
            if (postData.isEmpty()) {
                webView.loadUrl(url)
            } else {
                // toByteArray encodes the parameter string as UTF-8 for the POST body.
                webView.postUrl(url, postData.toByteArray())
            }
        }

        // 注册功能处理器
        registerJsHandlers(appInfo)
    }

    /**
     * 注入Cookie
     * @param url 目标URL
     * @param token 访问令牌
     */
    private fun injectCookie(url: String, token: String) {
        // Any failure here, including an unparsable URL, is logged and swallowed, so the page
        // still loads, just without the cookie.
        try {
            val uri = Uri.parse(url)!!
            // Only URLs that pass isHttpScheme receive the cookie; other schemes return silently.
            if(!uri.isHttpScheme()) return;

            // The cookie is keyed on the host alone, so it is stored for the URL's host rather
            // than for its full path.
            val domain = uri.host
            val cookie = CookieManager.getInstance()
            cookie.setAcceptCookie(true)
            val cookieValue = "access_token=$token"

            cookie.setCookie(domain, cookieValue)
            // flush asks the cookie store to persist the new cookie immediately rather than at a
            // later sync.
            cookie.flush()
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.error("WebViewDelegate", "inject Cookie failed:${e.message}")
        }
    }

    /**
     * 重新加载URL
     * @param newToken 新的访问令牌
     */
    fun reloadWithToken(newToken: String?) {
        // Reloads the original webUrl, not the page currently shown, and always as a GET, so a
        // POST body sent by initWebView is not resent. A null token leaves the existing cookie in
        // place.
        webUrl?.let { url ->
            // 注入新的Cookie
            newToken?.let { token ->
                injectCookie(url, token)
            }

            webView.loadUrl(url)
        }
    }

    /**
     * 检查是否有自定义视图
     */
    fun hasCustomView(): Boolean = customView != null

    /**
     * 清理 WebView 资源
     */
    fun destroyWebView() {
        // Clears cache, history and form data before destroy; the WebView must not be used after
        // this call.
        webView.apply {
            clearCache(true)
            clearHistory()
            clearFormData()
            destroy()
        }
    }

    /**
     * 处理按键事件
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?, superOnKeyDown: (Int, KeyEvent?) -> Boolean): Boolean {
        // The back key is always consumed and routed to the activity's onBackPressed, never to
        // WebView history. Every other key goes to the supplied super implementation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            context.onBackPressed()
            return true
        }

        return superOnKeyDown(keyCode, event)
    }

    /**
     * 恢复自定义视图的沉浸式模式
     */
    fun restoreImmersiveMode() {
        // 重新设置全屏模式
        customView?.let {
            // Acts only while a full-screen custom view is showing; otherwise the call does
            // nothing.
            setImmersiveFlags(it)
        }
    }

    /**
     * 注册 JavaScript 功能处理器
     * @param appInfo 应用信息
     */
    private fun registerJsHandlers(appInfo: HashMap<String, Any?>) {
        // 注册基础处理器
        WebViewHandlerRegister(webView, context).registerHandler(appInfo)

        // 注册导航栏按钮状态更新处理器
        webView.registerHandler("share_status_update") { data, callback ->
            Logger.info("WebViewDelegate", "shareBtn status data:$data")
            // A status of 0 shows the share button and 1 hides it; any other value leaves it
            // unchanged. This handler never replies to the page.
            when (JsonUtils.getInt(data, "status")) {
                0 -> rightBtn?.visibility = View.VISIBLE
                1 -> rightBtn?.visibility = View.GONE
            }
        }

        // Each call replaces the share state: a model with at least one source builds a new
        // JSBShareService and shows the button, while a null model or missing or empty sources
        // clear it and hide the button. No reply is sent.
        webView.registerHandler("updateShareInfos") { data, callback ->
            Logger.info("WebViewDelegate", "updateShareInfos data:$data")
            val shareModel = safeGson.fromJson(data, JSBShareModel::class.java)
            // Without a right button the whole update is skipped, so shareService keeps its
            // previous value.
            rightBtn?.let {
                if (shareModel != null && !shareModel.sources.isNullOrEmpty()) {
                    shareService = JSBShareService(shareModel)
                    it.visibility = View.VISIBLE
                } else {
                    shareService = null
                    it.visibility = View.GONE
                }
            }
        }
        // 注册webView处理器
        webView.registerHandler("needFresh") { data, callback ->
            Logger.info("WebViewDelegate", "needFresh $data")
            // Maps the type field to an EventBus event name. For example,
            // {"type":"decorateManager"} sends "decorate_operation" and replies success. An
            // unknown type replies dataError, and an empty or missing type replies paramError.
            val type = JsonUtils.getString(data, "type")
            if (type.isNotEmpty()) {
                when (type) {
                    "backToDecorateList" -> {
                        EventBus.send("decorate_operation_go_list")
                        callback.onCallBack(JsCallbackBean.success())
                    }

                    "decorateManager" -> {
                        EventBus.send("decorate_operation")
                        callback.onCallBack(JsCallbackBean.success())
                    }

                    "createActivitySuccess" -> {
                        EventBus.send("createActivitySuccess")
                        callback.onCallBack(JsCallbackBean.success())
                    }

                    else -> callback.onCallBack(JsCallbackBean.dataError())
                }
            } else {
                callback.onCallBack(JsCallbackBean.paramError())
            }
        }

        // Hands the URL to whichever activity handles ACTION_VIEW. If startActivity throws, for
        // example because no handler exists, the page gets networkError. Success only means the
        // intent was launched.
        webView.registerHandler("download") { data, callback ->
            Logger.info("WebViewDelegate", "download $data")
            val url = JsonUtils.getString(data, "url")
            if (url.isNotEmpty()) {
                try {
                    Logger.debug("WebViewDelegate", "download:$url")
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    context.startActivity(intent)
                    callback.onCallBack(JsCallbackBean.success())
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onCallBack(JsCallbackBean.networkError())
                }
            } else {
                callback.onCallBack(JsCallbackBean.paramError())
            }
        }

        // 注册JSBridge功能处理器
        webView.registerHandler("startNativeQR") { data, callback ->
            Logger.info("WebViewDelegate", "startNativeQR:$data")
            // Casts the host to BaseActivity, so a host of any other type throws here. The page
            // gets its reply only when the scanner delivers a result, with the scanned content as
            // the payload.
            ScanManager.instance.startScan(context as BaseActivity) { _, scanResult ->
                Logger.info("WebViewDelegate", "scanResult $scanResult")
                callback.onCallBack(JsCallbackBean.success(scanResult.content))
            }
        }

        // 注册导航栏背景图
        webView.registerHandler("setNavBgImage") { data, callback ->
            Logger.info("WebViewDelegate", "setNavBgImage:$data")

            // Any failure, including a null model when Gson parses empty input and imageUrl is
            // then read, is caught and answered with networkError. On success the raw request data
            // is echoed back.
            try {
                val result = safeGson.fromJson(data, BgImageInfo::class.java)
                EventBus.send("event_set_nav_image", ConsumableEvent(value = result.imageUrl))
                callback.onCallBack(JsCallbackBean.success(data))
            } catch (e: Throwable) {
                callback.onCallBack(JsCallbackBean.networkError())
                Logger.error("WebViewDelegate", "setNavBgImage error:${e.message}")
            }
        }

        // 注册导航栏右侧按钮
        webView.registerHandler("setNavRightItem") { data, callback ->
            Logger.info("WebViewDelegate", "setNavRightItem $data")

            // Follows the same error pattern as setNavBgImage, but the whole parsed RightItem is
            // sent in the event and the success reply carries no data.
            try {
                val result = safeGson.fromJson(data, RightItem::class.java)
                EventBus.send("event_set_nav_right", ConsumableEvent(value = result))
                callback.onCallBack(JsCallbackBean.success())
            } catch (e: Throwable) {
                Logger.error("WebViewDelegate", "setNavRightItem error:${e.message}")
                callback.onCallBack(JsCallbackBean.networkError())
            }
        }

        // 设置AppCache
        webView.registerHandler("setAppCache") { data, callback ->
            saveAppCache(data, callback)
        }

        // Both cache handlers use the "web_app_cache" preferences file, so a value stored by
        // setAppCache is read back here under the same key.
        webView.registerHandler("getAppCache") { data, callback ->
            fetchAppCache(data, callback)
        }

        // Copies the label field itself to the clipboard; an empty or missing label replies
        // paramError.
        webView.registerHandler("setClipboardText") { data, callback ->
            Logger.debug("WebViewDelegate", "API_SET_CLIPBOARD $data")
            val label = JsonUtils.getString(data, "label", "")
            if (label.isNotEmpty()) {
                ClipboardUtils.copyText(label)
                callback?.onCallBack(JsCallbackBean.success())
            } else {
                callback?.onCallBack(JsCallbackBean.paramError())
            }
        }

        // Collects the IPv4 addresses of every network interface in enumeration order, including
        // loopback when the device reports one; IPv6 addresses are skipped. The success reply
        // carries the list, which may be empty.
        webView.registerHandler("getIPAddress") { data, callback ->
            Logger.debug("WebViewDelegate", "API_GET_IP_ADDRESS $data")
            val addressList = mutableListOf<String>()
            val enInetList = NetworkInterface.getNetworkInterfaces()
            while (enInetList.hasMoreElements()) {
                val each = enInetList.nextElement()
                val inetAddresses = each.getInetAddresses()
                Logger.debug("WebViewDelegate", "get inetAddresses $inetAddresses")
                while (inetAddresses.hasMoreElements()) {
                    val item = inetAddresses.nextElement()
                    Logger.debug("WebViewDelegate", "get inetAddresses item $item")
                    if (item is Inet4Address) {
                        item.hostAddress?.let { addressList.add(it) }
                    }
                }
            }
            callback?.onCallBack(JsCallbackBean.success(addressList))
        }
    }

    /**
     * Stores the value under the given key. A null key gets a plain message string instead of a
     * JsCallbackBean, and any parse failure replies networkError.
     */
    private fun saveAppCache(data: String, callback: JsCallback?) {
        Logger.info("WebViewDelegate", "setAppCache $data")

        try {
            val cacheSave = safeGson.fromJson(data, WebCacheJsSaveModel::class.java)

            cacheSave.key?.let { key ->
                SPUtils.getInstance("web_app_cache").put(key, cacheSave.value)
                callback?.onCallBack(JsCallbackBean.success())
                // Because let is inline, this returns from saveAppCache itself, so the missing-key
                // reply below runs only when the key is null.
                return
            }

            callback?.onCallBack("缺少缓存key")
        } catch (e: Throwable) {
            callback?.onCallBack(JsCallbackBean.networkError())
        }
    }

    /**
     * Reads the stored string for the key and replies with a WebCacheJsSaveModel pairing the key
     * with that value. A missing key and parse errors are handled the same way as in saveAppCache.
     */
    private fun fetchAppCache(data: String, callback: JsCallback?) {
        Logger.info("WebViewDelegate", "getAppCache $data")
        try {
            val cacheSave = safeGson.fromJson(data, WebCacheJsFetchModel::class.java)

            cacheSave.key?.let { key ->
                val respJson = SPUtils.getInstance("web_app_cache").getString(key)
                callback?.onCallBack(
                    JsCallbackBean.success(
                        WebCacheJsSaveModel(
                            key,
                            respJson
                        )
                    )
                )
                // Returns from fetchAppCache, so the missing-key reply below is reached only when
                // the key is null.
                return
            }

            callback?.onCallBack("缺少缓存key")
        } catch (e: Throwable) {
            callback?.onCallBack(JsCallbackBean.networkError())
        }
    }

    /**
     * 处理 Activity 结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.info("WebViewDelegate", "onActivityResult $requestCode $resultCode")

        when (requestCode) {
            // 100 is the request code openFileChooser uses. On RESULT_OK, clip data (multiple
            // picks) takes precedence, then a single data URI, then the prepared camera photo. Any
            // other result code leaves results null.
            100 -> {
                // 文件选择结果处理
                val callback = fileChooserCallback
                var results: Array<Uri>? = null

                if (resultCode == Activity.RESULT_OK) {
                    // 多选情况
                    if (data?.clipData != null) {
                        // Builds one URI per clip item; for example, three selected files give an
                        // array of three.
                        data.clipData?.let { clipData ->
                            results = Array(clipData.itemCount) { i: Int ->
                                data.clipData?.getItemAt(i)?.uri!!
                            }
                        }
                    }
                    // 单选情况
                    else if (data?.data != null) {
                        data.data?.let { uri ->
                            results = arrayOf(uri)
                        }
                    }
                    // 拍照情况
                    else if (cameraPhotoPath != null) {
                        // 获取拍照文件的 Uri
                        val photoUri: Uri? = UriUtils.file2Uri(FileUtils.getFileByPath(cameraPhotoPath))

                        // The photo path is consulted only when no picked URI came back, so a file
                        // chosen from the picker wins over the prepared photo. A null conversion
                        // leaves results null.
                        if (photoUri != null) {
                            results = arrayOf(photoUri)
                        }
                    }
                }

                // 返回结果或清空回调
                callback?.onReceiveValue(results)
                // Both fields are cleared after every code-100 result. The callback is always
                // invoked, with null on cancel, so the pending chooser request is completed before
                // the next one starts.
                fileChooserCallback = null
                cameraPhotoPath = null
            }
            // Forwarded unchanged; nothing happens if the registry never supplied a listener.
            110 -> {
                // WebView 结果处理
                activityResultListener?.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * 设置 Immersive 模式
     */
    private fun setImmersiveFlags(view: View?) {
        // 设置系统UI标志
        view?.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION  // 隐藏导航栏
                        or View.SYSTEM_UI_FLAG_FULLSCREEN       // 隐藏状态栏
                        or View.SYSTEM_UI_FLAG_LOW_PROFILE
                )
    }

    /**
     * 移除自定义视图
     */
    fun removeCustomView() {
        // removeViewImmediate detaches the view synchronously, and clearing customView makes
        // hasCustomView report false afterwards.
        customView?.let { view ->
            context.windowManager.removeViewImmediate(view)
        }
        customView = null
    }

    /**
     * The progress lambda is passed through to LoggingChromeClient, and as an inner class this
     * client reads and writes the delegate's chooser, custom-view and title state.
     */
    inner class CustomWebChromeClient(private val callback2: (String?, Int?) -> Unit) : LoggingChromeClient(callback2) {
        // 文件选择
        override fun onShowFileChooser(
            webView: WebView, callback: ValueCallback<Array<Uri>>, params: WebChromeClient.FileChooserParams?
        ): Boolean {
            val acceptTypes = params?.acceptTypes?.joinToString(";")?.takeIf { it.isNotEmpty() } ?: "*/*"
            val showMultiple = params?.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE

            // 保存回调
            this@WebViewActivityDelegate.fileChooserCallback = callback

            Logger.info("WebViewDelegate", "onShowFileChooser ${params?.mode} $acceptTypes")
            // Camera permission is requested before the chooser opens. If it is denied, the
            // chooser still opens, just without the camera entry.
            PermissionGuard.Builder().addPermission(
                Manifest.permission.CAMERA
            ).build(permissionGuard).requestPermissions { deniedPermissions, _ ->
                if (deniedPermissions.isEmpty()) {
                    openFileChooser(acceptTypes, showMultiple, true)
                } else {
                    openFileChooser(acceptTypes, showMultiple, false)
                }
            }

            // Returning true tells the WebView the result will be delivered later through the
            // saved callback.
            return true
        }

        private fun openFileChooser(acceptType: String, showMultiple: Boolean, showCamera: Boolean) {
            Logger.debug("WebViewDelegate", "openFileChooseProcess $acceptType isMulti $showMultiple")

            // 构建文件选择Intent
            val i = Intent(Intent.ACTION_GET_CONTENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "*/*"
                if (acceptType.isNotEmpty()) {
                    putExtra(Intent.EXTRA_MIME_TYPES, acceptType.split(";").toTypedArray())
                }
                if (showMultiple) {
                    putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                }
            }

            // 构建拍照Intent
            val captureIntent =
                if (showCamera && isImageType(acceptType)) {
                    // A capture intent is built only with camera permission and an image-like
                    // accept type. The photo path is a timestamped JPEG in the app's external
                    // pictures directory.
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    val fileName = "IMG_${System.currentTimeMillis()}.jpg"
                    cameraPhotoPath = PathUtils.getExternalAppPicturesPath() + File.separator + fileName
                    val photoFile = FileUtils.getFileByPath(cameraPhotoPath)

                    // From API 24 onward a content URI from FileProvider is used, since file URIs
                    // cannot be shared with another app there. The authority must match a provider
                    // declared for this package.
                    val photoUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(
                            context,
                            Utils.getApp().packageName + ".utilcode.fileprovider",
                            photoFile
                        )
                    } else {
                        Uri.fromFile(photoFile)
                    }

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                    // Grants the camera app write access to the output URI.
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    intent
                } else null

            // 创建选择器
            val chooserIntent = Intent(Intent.ACTION_CHOOSER).apply {
                putExtra(Intent.EXTRA_INTENT, i)
                // The camera is offered as an extra entry next to the picker apps.
                captureIntent?.let { putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(it)) }
            }

            // 启动 Activity
            context.startActivityForResult(chooserIntent, 100)
        }

        private fun isImageType(acceptType: String): Boolean {
            val image = "image"
            val jpg = "jpg"
            val jpeg = "jpeg"
            val png = "png"
            val webp = "webp"

            return acceptType.contains(image) || acceptType.contains(jpg)
                    || acceptType.contains(jpeg) || acceptType.contains(png)
                    || acceptType.contains(webp)
        }

        // 自定义视图
        override fun onShowCustomView(view: View?, callback: IX5WebChromeClient.CustomViewCallback?) {
            // 全屏显示自定义视图
            context.windowManager.addView(
                view, WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_APPLICATION
                )
            )
            // The view is added above the activity with TYPE_APPLICATION params, then given the
            // immersive flags.
            setImmersiveFlags(view)
            // Recording the view lets hasCustomView, restoreImmersiveMode and removeCustomView act
            // on it later.
            customView = view
        }

        override fun onHideCustomView() {
            // 移除自定义视图
            removeCustomView()
        }

        /**
         * Page titles are used only when no outTitle was supplied. The title is read from the
         * current history item rather than the title parameter, and text that isWebUrl accepts is
         * not shown.
         */
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            if (outTitle.isNullOrEmpty()) {
                // 获取当前 WebView 的标题
                val currentTitle = webView.copyBackForwardList().currentItem.title
                Logger.debug("WebViewDelegate", "onReceivedTitle title:$currentTitle")
                currentTitle?.let {
                    if (it.trim() != null && !it.trim().isWebUrl()) {
                        titleView?.text = it
                    }
                }
            }
        }
    }
}
