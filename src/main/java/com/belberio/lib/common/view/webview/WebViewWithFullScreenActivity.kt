/*
 * Shows a web page full screen inside a routed Activity, with the status bar hidden and
 * transparent. Router injection fills the URL, title, token and app info fields in onCreate before
 * the view is built. The lazily created WebView delegate reads them on first use, so it must not
 * be touched earlier. The Activity also acts as permission host: it remembers the guard that asked
 * for permissions and forwards the system's result to it.
 */
package com.belberio.lib.common.view.webview

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.base.permission.PermissionGuard
import com.belberio.lib.base.permission.PermissionHost
import ui.refresh.ActivityHost
import app.binding.WebProgressBinding
import app.statusbar.StatusBarHelper

@Route(path = "/common/go/webView_with_full_screen")
class WebViewWithFullScreenActivity : AppCompatActivity(), ActivityHost, PermissionHost {
    @JvmField
    @Autowired(name = "web_url")
    var webUrl: String? = null

    @JvmField
    @Autowired(name = "title")
    var title: String? = null

    @JvmField
    @Autowired(name = "access_token")
    var accessToken: String? = null

    /**
     * Extra values passed to the page. initView adds fullscreen = "1" to this map, or builds a new
     * map with only that entry when none was passed.
     */
    @JvmField
    @Autowired(name = "appInfo")
    var appInfo: HashMap<String, Any?>? = null

    /**
     * Guard from the latest permission request. It is null until requestPermissions is called, and
     * each new request replaces it.
     */
    private var permissionGuard: PermissionGuard? = null
    private val viewBinding by lazy { WebProgressBinding.inflate(layoutInflater) }
    private val webViewDelegate by lazy {
        WebViewActivityDelegate(
            context = this,
            permissionGuard = this,
            webView = viewBinding.webView,
            progressBar = viewBinding.progressBar,
            webUrl = webUrl,
            accessToken = accessToken
        )
    }


    private fun statusBarCustomize() {
        // 状态栏透明
        window.statusBarColor = Color.TRANSPARENT
        val contentView = findViewById<View>(android.R.id.content)!!
        val windowInsetsController = ViewCompat.getWindowInsetsController(contentView)
        // 状态栏黑色
        windowInsetsController?.let {
            it.hide(WindowInsetsCompat.Type.statusBars())
            it.isAppearanceLightStatusBars = true
        }
    }

    override fun checkSelfPermission(permission: String): Int {
        return super.checkSelfPermission(permission)
    }

    fun initView() {
        //全屏沉浸式
        StatusBarHelper.setTransparentStatusBar(this)
        // 设置状态栏为白色模式
        StatusBarHelper.setStatusBarDarkMode(this, 3, true)
        // apply returns the same map after adding the flag, so the elvis branch runs only when
        // appInfo is null.
        webViewDelegate.initWebView(appInfo.apply {
            this?.put("fullscreen", "1")
        } ?: hashMapOf("fullscreen" to "1"))
        viewBinding.webView.fitsSystemWindows = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        statusBarCustomize()
        StatusBarHelper.setTransparentStatusBar(this)

        // Must run before initView, because the delegate captures webUrl and accessToken when it
        // is first created.
        ARouter.getInstance().inject(this)
        setContentView(viewBinding.root)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        webViewDelegate.destroyWebView()
    }

    /**
     * The delegate decides first, and the lambda lets it fall back to the default Activity key
     * handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return webViewDelegate.onKeyDown(keyCode, event) { k, e ->
            return@onKeyDown super.onKeyDown(k, e)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionGuard?.onPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun requestPermissions(delegate: PermissionGuard, permissions: Array<String>) {
        this.permissionGuard = delegate
        super.requestPermissions(permissions, delegate.requestCode)
    }
}
