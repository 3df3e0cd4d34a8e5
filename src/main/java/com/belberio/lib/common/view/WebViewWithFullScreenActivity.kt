/*
 * Shows a full-screen web page opened through the "/common/go/webView_with_full_screen" route.
 * onCreate makes the status bar transparent, lets ARouter fill the annotated fields from the
 * intent and sets the content view. initView then passes the app-info map, with a fullscreen flag
 * added, to a lazily built WebViewActivityDelegate. Key presses and destruction go to the
 * delegate, and permission results go to the guard stored by requestPermissions.
 */
package com.belberio.lib.common.view

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.d0_2
import androidx.core.view.o0_2
import androidx.core.view.p0_2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.base.permission.IPermissionGuard
import com.belberio.lib.base.permission.PermissionGuard
import databinding.WebViewWithFullScreenBinding
import webview.IWebViewHost
import window.WindowHelper

@Route(path = "/common/go/webView_with_full_screen")
class WebViewWithFullScreenActivity : AppCompatActivity(), IWebViewHost,
    IPermissionGuard {
    @JvmField
    @Autowired(name = "web_url")
    var webUrl: String? = null

    @JvmField
    @Autowired(name = "title")
    var title: String? = null

    @JvmField
    @Autowired(name = "access_token")
    var accessToken: String? = null

    @JvmField
    @Autowired(name = "appInfo")
    var appInfo: HashMap<String, Any>? = null

    /**
     * First accessed in onCreate's setContentView, which inflates it.
     */
    private val viewBinding: WebViewWithFullScreenBinding by lazy {
        WebViewWithFullScreenBinding.inflate(layoutInflater)
    }

    /**
     * Replaced on every requestPermissions call, so results reach only the most recently stored
     * guard.
     */
    @JvmField
    var permissionGuard: PermissionGuard? = null

    /**
     * The delegate captures webUrl and accessToken once, when first read, so the first read must
     * come after injection.
     */
    val webViewDelegate by lazy {
        WebViewActivityDelegate(
            this,
            this,
            viewBinding.webView,
            viewBinding.progressBar,
            webUrl = webUrl,
            accessToken = accessToken,
        )
    }

    fun initView() {
        WindowHelper.setupWindow(this)
        WindowHelper.setBarMode(this, 3, true)

        // Without an appInfo extra a new empty map is used; otherwise the injected map itself
        // gains the flag.
        val info = appInfo ?: hashMapOf()
        // 设置全屏模式标识
        info["fullscreen"] = "1"
        // Init Web view
        webViewDelegate.initWebView(info)

        viewBinding.webView.fitsSystemWindows = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statusBarCustomize()
        WindowHelper.setupWindow(this)
        // 注入路由参数
        ARouter.getInstance().inject(this)
        setContentView(viewBinding.root)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        webViewDelegate.destroyWebView()
    }

    /**
     * The delegate returns the result; the lambda lets it fall back to the activity's default
     * handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return webViewDelegate.onKeyDown(keyCode, event) { code, keyEvent ->
            super.onKeyDown(code, keyEvent)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are dropped when no guard has requested permissions yet.
        permissionGuard?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun requestPermissions(guard: PermissionGuard, array: Array<out String>) {
        this.permissionGuard = guard
        // The guard's own request code is sent, so its results can be matched to it.
        super.requestPermissions(array, guard.requestCode)
    }

    override fun checkSelfPermission(permission: String): Int {
        return super.checkSelfPermission(permission)
    }

    fun statusBarCustomize() {
        window.statusBarColor = Color.TRANSPARENT
        val controller: p0_2? = d0_2.O(this.findViewById(android.R.id.content))
        // If the lookup returns null, only the transparent status-bar colour is applied.
        if (controller != null) {
            controller.b(o0_2.m_2.b())
            controller.a(true)
        }
    }
}
