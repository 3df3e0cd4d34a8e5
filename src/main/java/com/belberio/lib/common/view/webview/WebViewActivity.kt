/*
 * Shows a routed web page: the router fills the public fields from the intent, and a lazily built
 * delegate takes those fields and the bound views to load and manage the WebView. initData
 * subscribes to EventBus events that reload with a new token, set a window background image and
 * swap the toolbar's right icon. initView then sets the title, starts the web view, wires the
 * share icon and reports organization and page properties. Back, key, result, resume and destroy
 * callbacks are passed on to the delegate. The share icon uses the delegate's share service when
 * it has one, and otherwise a message-type share flow.
 */
package com.belberio.lib.common.view.webview

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.model.RightItem
import com.belberio.lib.common.organization.OrganizationHelper
import com.belberio.lib.common.utils.ShareRepository
import com.belberio.lib.common.utils.getAppStore
import com.belberio.lib.common.utils.shareAction
import com.belberio.lib.image.glide.GlideUtil
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.WebViewBinding
import app.event.EventBus
import com.belberio.evrotix.R
import androidx.appcompat.content.res.AppCompatResources
import app.statusbar.StatusBarHelper
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider
import ui.view.setDebouncedClickListener
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

@Route(path = "/common/go/webView")
class WebViewActivity : BaseActivity(), ActivityHost, ToolbarProvider {
    @Autowired(name = "web_url")
    @JvmField
    var webUrl: String? = null

    @Autowired(name = "title")
    @JvmField
    var title: String? = null

    @Autowired(name = "access_token")
    @JvmField
    var accessToken: String? = null

    @Autowired(name = "msgType")
    @JvmField
    var msgType: String? = null

    @Autowired(name = "bizId")
    @JvmField
    var bizId: String? = null

    @Autowired(name = "appInfo")
    @JvmField
    var appInfo: HashMap<String, Any?>? = null

    @Autowired(name = "activityId")
    @JvmField
    var activityId: String? = null

    @Autowired(name = "activityType")
    @JvmField
    var activityType: String? = null

    @Autowired(name = "orgId")
    @JvmField
    var orgId: String? = null

    private val binding by lazy { WebViewBinding.inflate(layoutInflater) }

    override fun getToolbar(): Toolbar = binding.toolbar
    override fun getLayoutViews(): ConstraintLayout = binding.root

    /**
     * The delegate reads title, webUrl and accessToken only once, on first access, so it must not
     * be touched before the routed fields are filled; later changes to those fields do not reach
     * it.
     */
    private val delegate: WebViewActivityDelegate by lazy {
        WebViewActivityDelegate(
            this,
            this,
            binding.webView,
            binding.progressBar,
            binding.tvMenu,
            binding.ivIcon,
            binding.tvTitle,
            title,
            webUrl,
            accessToken,
        )
    }

    /**
     * initView sets both handlers to the same delegate, so onActivityResult's split by request
     * code ends at the same object.
     */
    private var requestCodeHandler: ActivityResultCallback? = null

    private var resultHandler: ActivityResultCallback? = null

    private fun setBackItemListener() {
        // Tapping the menu text closes the page outright instead of stepping back through the web
        // history as onBackPressed does.
        binding.tvMenu.setOnClickListener { v: View? ->
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    private fun setNavImageEvent() {
        // With an empty or missing URL the page returns to a plain white background. Otherwise the
        // bitmap becomes the window background, and the bars and web view are made see-through so
        // it shows behind them.
        EventBus.observe("event_set_nav_image", this) {
            val imageUrl = it.value as? String
            val decorView = window.decorView
            if (imageUrl.isNullOrEmpty()) {
                decorView.background = null
                decorView.setBackgroundColor(Color.WHITE)
                binding.root.setBackgroundColor(Color.WHITE)
                binding.toolbar.navigationIcon =
                    AppCompatResources.getDrawable(this, R.drawable.navigation_icon)
            } else {
                GlideUtil.loadBitmapFully(this, imageUrl) { bitmap: Bitmap? ->
                    if (bitmap != null) {
                        // The view changes are posted to the main thread with runOnUiThread, and a
                        // null bitmap leaves the page unchanged.
                        ThreadUtils.runOnUiThread {
                            binding.toolbar.navigationIcon =
                                AppCompatResources.getDrawable(this, R.drawable.navigation_icon)
                            StatusBarHelper.setTransparentStatusBar(this)
                            StatusBarHelper.setStatusBarDarkMode(this, 3, true)
                            // Alpha 1 of 255 is almost fully transparent white, so the decor
                            // background image shows through the web view and root.
                            val statusBarColor = Color.argb(1, 255, 255, 255)
                            binding.toolbar.setBackgroundColor(Color.TRANSPARENT)

                            binding.webView.setBackgroundColor(statusBarColor)
                            binding.root.setBackgroundColor(statusBarColor)
                            // Top padding of the status bar height keeps the content below the now
                            // transparent status bar.
                            binding.root.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
                            // 使用加载的图片作为窗口背景
                            decorView.background =
                                BitmapDrawable(applicationContext.resources, bitmap)
                        }
                    }
                }
            }
        }
    }

    private fun setNavRightItemEvent() {
        EventBus.observe("event_set_nav_right", this) {
            // A value that is not a RightItem is treated like null and hides the icon. The same
            // ivIcon is also used as the share button set up in initView.
            val rightItem = it.value as? RightItem
            val imageUrl = rightItem?.imageUrl
            val functionName = rightItem?.functionName
            val actionName = rightItem?.actionName
            Logger.e(TAG, "setNavRightItem rightItem:$rightItem")
            if (rightItem == null || rightItem.shouldHide()) {
                binding.ivIcon.visibility = View.INVISIBLE
            } else {
                binding.ivIcon.visibility = View.VISIBLE
                Glide.with(this)
                    .load(imageUrl)
                    .transform(CenterCrop())
                    .into(binding.ivIcon)
                binding.ivIcon.setOnClickListener {
                    // With an empty function name the tap does nothing.
                    if (functionName.isNullOrEmpty()) return@setOnClickListener
                    // Backslashes are escaped before quotes so the added quote escapes are not
                    // doubled. For example, functionName "onNav" with actionName "it's" runs
                    // onNav('it\'s'). A null actionName yields onNav('null').
                    binding.webView.evaluateJavascript(
                        "$functionName('${actionName?.replace("\\", "\\\\")?.replace("'", "\\'")}')"
                    ) { value: String? ->
                        Logger.j(
                            TAG,
                            "btnClickNativeEvent:" + value
                        )
                    }
                }
            }
        }
    }

    override fun initData() {
        // 添加登录成功回调
        EventBus.observe("login", this) {
            // A missing token reads as an empty string, and it is still passed to reloadWithToken.
            val sp = getAppStore()
            val token = sp.getString("token", "")
            delegate.reloadWithToken(token)
        }

        setNavImageEvent()
        setNavRightItemEvent()
    }

    override fun initView() {
        supportActionBar?.setTitle("")
        title?.let {
            binding.tvTitle.text = it
        }
        setBackItemListener()

        // A missing appInfo is passed as an empty map, so the delegate always gets a non-null map.
        delegate.initWebView(appInfo ?: hashMapOf())
        // 支持用于回调onActivityResult
        resultHandler = delegate
        requestCodeHandler = delegate
        //init share listener
        binding.ivIcon.visibility = if (bizId.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        binding.ivIcon.setDebouncedClickListener { view ->
            // 获取埋点事件ID
            val eventId = appInfo?.get("eventId")?.toString()

            // 上报埋点事件
            if (!eventId.isNullOrEmpty()) {
                ReportManager.onEvent(this, eventId, appInfo)
            }

            val shareService = delegate.getShareService()
            if (shareService != null) {
                shareService.showSharePanel(view.context)
            } else {
                // An empty msgType is filtered out, so nothing is shared and no dialog appears. A
                // value that does not parse as an Int is caught and printed, which ends the flow
                // before sharing. A null bizId is sent as the text "null".
                flowOf(msgType)
                    .filter {
                        !msgType.isNullOrEmpty()
                    }
                    .map {
                        msgType!!.toInt()
                    }
                    .catch { it.printStackTrace() }
                    .flatMapConcat {
                        ShareRepository().shareByMessageType(it, bizId.toString())
                    }
                    .onStart {
                        // The loading dialog opens when collection starts and closes on
                        // completion, whether the flow ends normally or by error.
                        showLoadingDialog()
                    }
                    .onCompletion {
                        dismissDialog()
                    }
                    .collectIn(lifecycleScope) {
                        it.shareAction(this@WebViewActivity, msgType!!.toInt())
                    }
            }
        }
        // 从Uri查询参数中提取信息，用于上报组织信息
        val uri = webUrl?.toUri()
        // A routed extra wins over the URL query. For example, with activityId null and webUrl
        // "...?activityId=7", finalActivityId is "7". If neither gives a value, null is reported.
        val finalActivityId = activityId ?: uri?.getQueryParameter("activityId")
        val finalActivityType = activityType ?: uri?.getQueryParameter("activityType")
        val finalOrgId = orgId ?: uri?.getQueryParameter("orgId")
        // The source is taken only when appInfo's "from" entry is a String. Any other type gives
        // null.
        val finalSource = appInfo?.get("from") as? String
        // 上报组织信息
        OrganizationHelper.reportActivity(
            activityId = finalActivityId,
            activityType = finalActivityType,
            orgId = finalOrgId,
            source = finalSource
        )

        // Page properties are set only when the URL matches a known route, and otherwise they stay
        // unchanged.
        findPageInfo(webUrl)?.let { (pageName, pageType) ->
            // 设置默认页面属性
            ReportManager.setPageEventProperties(
                pageName = pageName,
                pageType = pageType
            )

            Logger.e(TAG, "set sensor page properties: pageName=$pageName, pageType=$pageType")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode 为 100 时交给requestCodeHandler处理
        if (requestCode == 100) {
            requestCodeHandler?.onActivityResult(requestCode, resultCode, data)
        } else {
            // 其他情况交给resultHandler处理
            resultHandler?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // Back first closes a custom view, then steps back through the web history, and only then
        // leaves the activity.
        if (delegate.hasCustomView()) {
            delegate.removeCustomView()
        } else if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The web view is torn down by the delegate after the base activity's own onDestroy.
        delegate.destroyWebView()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The delegate decides whether it handles the key. The lambda gives it the default
        // activity handling as a fallback.
        return delegate.onKeyDown(keyCode, event) { keyCode, event ->
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onResume() {
        super.onResume()
        // Immersive mode is reapplied on every resume, including a return from another screen.
        delegate.restoreImmersiveMode()
    }

    companion object {
        // 页面路由标题与类型映射表
        private val routeTitles = mapOf(
            "/h5-v1/act/pic-page" to ("低代码h5页面" to "广告页"),
            "/h5-v1/invoice/self-invoicing" to ("自助开票" to "功能页"),
            "/h5-v1/satisfaction-survey/evaluate" to ("管家评价" to "功能页"),
            "/h5-v1/act/activity" to ("活动落地页" to "活动页"),
            "/h5-v1/act/activity-lottery/activity-detail" to ("活动落地页" to "活动页"),
            "/h5-v1/act/activity-vote/activity-detail" to ("活动落地页" to "活动页"),
            "/h5-v1/act/sign-up-activity" to ("活动落地页" to "活动页"),
            "/h5-v1/act/voting-activity" to ("活动落地页" to "活动页"),
            "/h5-v1/solar-activity/spring2023" to ("活动落地页" to "活动页")
        )

        /**
         * 根据当前URL获取页面信息（标题和类型）
         */
        fun findPageInfo(url: String?): Pair<String, String>? {
            // A null or empty URL has no page info.
            if (url.isNullOrEmpty()) return null

            // Matching is by substring in map insertion order, and the first hit wins. For
            // example, ".../h5-v1/act/activity-lottery/activity-detail" already matches the
            // earlier "/h5-v1/act/activity" key; both entries map to the same pair, so the result
            // is unchanged.
            return routeTitles.entries.firstOrNull { url.contains(it.key) }?.value
        }

    }
}
