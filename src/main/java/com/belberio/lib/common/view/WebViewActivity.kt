/*
 * Shows a web page on a routed screen and lets the page and app events change its toolbar and
 * background. The router fills the annotated fields, which feed a lazily built
 * WebViewActivityDelegate. The delegate owns the web view's setup, key handling, fullscreen state
 * and teardown, and this class forwards lifecycle and back or key events to it. Bus events can
 * reload the page with a stored token, swap the window background for an image, or turn the share
 * button into a page-defined action button.
 */
package com.belberio.lib.common.view

import databinding.WebViewBinding
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.i_2
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.model.RightItem
import com.belberio.lib.common.organization.OrganizationHelper
import com.belberio.lib.common.utils.ShareRepository
import com.belberio.lib.common.utils.ShareUtils
import com.belberio.lib.common.utils.SpHelper
import com.belberio.lib.image.glide.GlideUtil
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectServiceFlow
import compat.DrawableLoader
import ui.view.setDebouncedClickListener
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import org.json.JSONObject
import event.EventBus
import event.EventData
import host.LayoutHost
import host.WebHost
import resources.R
import statusbar.StatusBarHelper

@Route(path = "/common/go/webView")
class WebViewActivity : BaseActivity(), LayoutHost, WebHost {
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
    @Autowired(name = "msgType")
    var msgType: String? = null
    @JvmField
    @Autowired(name = "bizId")
    var bizId: String? = null

    /**
     * Extra page context: passed to the delegate (an empty map when absent), its "eventId" entry
     * drives the share report, and its "from" entry goes to OrganizationHelper.
     */
    @JvmField
    @Autowired(name = "appInfo")
    var appInfo: HashMap<String, Any>? = null

    /**
     * These three take priority over the same-named query parameters of webUrl, which are only the
     * fallback in initView.
     */
    @JvmField @Autowired(name = "activityId") var activityId: String? = null
    @JvmField @Autowired(name = "activityType") var activityType: String? = null
    @JvmField @Autowired(name = "orgId") var orgId: String? = null

    private val viewBinding by lazy { WebViewBinding.inflate(layoutInflater) }

    /**
     * Lazy, so title, webUrl and accessToken are copied at first access, which is in initView;
     * changes to those fields afterwards do not reach the delegate.
     */
    private val delegate by lazy {
        WebViewActivityDelegate(
            context = this,
            host = this,
            webView = viewBinding.webView,
            progressBar = viewBinding.progressBar,
            closeView = viewBinding.closeView,
            shareButton = viewBinding.shareButton,
            titleView = viewBinding.titleView,
            initialTitle = title,
            initialUrl = webUrl,
            initialAccessToken = accessToken
        )
    }

    /**
     * Each subscription passes this activity as the owner, alongside the event name and handler.
     */
    override fun initData() {
        EventBus.observe("login", this) { handleLoginEvent(it) }
        EventBus.observe("event_set_nav_image", this) { handleSetNavImageEvent(it) }
        EventBus.observe("event_set_nav_right", this) { handleSetNavRightEvent(it) }
    }

    override val layoutViews: ConstraintLayout
        get() = viewBinding.root

    override fun getToolbar(): Toolbar {
        return viewBinding.toolbar
    }

    override fun initView() {
        supportActionBar?.title = ""
        // The title view keeps its layout text when no title argument was given.
        title?.let { titleText -> viewBinding.titleView.text = titleText }

        viewBinding.closeView.setOnClickListener { onNavigationClick(it) }

        delegate.initWebView(appInfo ?: HashMap())

        // INVISIBLE rather than GONE keeps the toolbar layout stable; a later nav-right event can
        // show this button again and replace the click listener set below.
        viewBinding.shareButton.isInvisible = bizId.isNullOrEmpty()
        viewBinding.shareButton.setDebouncedClickListener { view ->
            appInfo?.get("eventId")?.toString()?.let { eventId ->
                if (eventId.isNotEmpty()) {
                    ReportManager.report(this, eventId, appInfo)
                }
            }
            // With a share service from the delegate, that dialog is used; otherwise the flow
            // below asks the repository for sharing info by message type and business id.
            val service = delegate.shareService
            if (service != null) {
                service.showShareDialog(view.context)
            } else {
                // No JS share service: load the sharing info for this message type and share it natively
                flowOf(msgType)
                    .filter { !msgType.isNullOrEmpty() }
                    .map { msgType!!.toInt() }
                    .catch { ex -> ex.printStackTrace() }
                    .flatMapLatest {
                        // A non-numeric msgType makes toInt throw in map; the catch above ends the
                        // flow there, so no request is made. Errors raised by getSharingInfo come
                        // after that catch and are not handled by it. An empty msgType is dropped
                        // by the filter, so nothing is shared.
                        ShareRepository().getSharingInfo(it, bizId.toString())
                    }
                    .onStart {
                        // onStart runs before any value passes, so the loading dialog appears even
                        // when the filter drops everything; onCompletion dismisses it on both
                        // normal and failed completion.
                        showLoadingDialog()
                    }
                    .onCompletion {
                        dismissDialog()
                    }
                    .collectServiceFlow(lifecycleScope) { sharingInfo ->
                        ShareUtils.share(sharingInfo, this, msgType!!.toInt());
                    }
            }
        }

        // For example, if activityId is null and webUrl has the query "activityId=5&orgId=9",
        // actId becomes "5". If the orgId field is set, it is used instead of "9".
        val parsedUri = webUrl?.toUri()
        val actId = activityId ?: parsedUri?.getQueryParameter("activityId")
        val actType = activityType ?: parsedUri?.getQueryParameter("activityType")
        val oId = orgId ?: parsedUri?.getQueryParameter("orgId")
        val fromTag = appInfo?.get("from") as? String
        OrganizationHelper.openActivity(actId, actType, oId, fromTag)
    }

    /**
     * Back first leaves the custom (fullscreen) view, then steps back through web history, and
     * only closes the screen when neither applies.
     */
    override fun onBackPressed() {
        if (delegate.hasCustomView()) {
            delegate.removeCustomView()
        } else if (viewBinding.webView.canGoBack()) {
            viewBinding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        delegate.destroyWebView()
    }

    /**
     * The delegate gets first say on the key; the lambda lets it fall back to the default activity
     * handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return delegate.onKeyDown(keyCode, event) { innerKeyCode, innerEvent ->
            super.onKeyDown(innerKeyCode, innerEvent)
        }
    }

    override fun onResume() {
        super.onResume()
        delegate.refreshFullscreen()
    }

    /**
     * The event payload is ignored; the token is re-read from preferences, with "" when none is
     * stored.
     */
    private fun handleLoginEvent(event: EventData) {
        val token = SpHelper.getInstance().getString("token", "")
        delegate.reloadWithToken(token)
    }

    private fun handleSetNavImageEvent(event: EventData) {
        // A payload that is not a String becomes null, which resets the background to plain white.
        val imgUrl = event.data as? String
        setBackgroundImage(imgUrl)
    }

    private fun handleSetNavRightEvent(event: EventData) {
        val rightItem = event.data as? RightItem
        val imgUrl = rightItem?.imgUrl
        val rightItemClickFunc = rightItem?.clickFunc
        val clickEventParams = rightItem?.clickParams

        Logger.e(TAG, "setNavRightItem rightItem:$rightItem")

        // An empty image URL only hides the button; any listener already set on it stays in place.
        if (imgUrl.isNullOrEmpty()) {
            viewBinding.shareButton.visibility = View.INVISIBLE
        } else {
            viewBinding.shareButton.visibility = View.VISIBLE
            Glide.with(this)
                .load(imgUrl)
                .transform(i_2())
                .into(viewBinding.shareButton)
            // This replaces the debounced share listener, so after this event the button calls the
            // page's function instead of sharing.
            viewBinding.shareButton.setOnClickListener { view ->
                onNavRightItemClicked(rightItemClickFunc, clickEventParams, view)
            }
        }
    }

    private fun onNavRightItemClicked(fn: String?, arg: String?, view: View) {
        if (fn.isNullOrEmpty()) return
        // The argument is always sent as a JSON string literal: fn "onTap" with arg a"b runs
        // onTap("a\"b"), and a null arg becomes onTap("null").
        viewBinding.webView.evaluateJavascript("$fn(${JSONObject.quote(arg.toString())})") { onNativeEventResult(it) }
    }

    private fun onNativeEventResult(result: String) {
        Logger.j(TAG, "btnClickNativeEvent:$result")
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    private fun onBackgroundBitmapLoaded(decorView: View, bitmap: Bitmap?) {
        if (bitmap == null) return

        // Runs the view changes on the main thread, whichever thread the bitmap callback arrives
        // on.
        ThreadUtils.runOnUiThread {
            applyTranslucentBackground(decorView, bitmap)
        }
    }

    private fun applyTranslucentBackground(decorView: View, bitmap: Bitmap) {
        viewBinding.toolbar.navigationIcon =
            DrawableLoader.getDrawable(this, R.drawable.icon_back_white)

        StatusBarHelper.setTransparent(this)
        StatusBarHelper.setLightMode(this, 3, true)

        // Alpha 1 out of 255 is almost fully transparent, so the decor view's bitmap shows through
        // the web view and root.
        val transparentColor = Color.argb(1, 255, 255, 255)
        viewBinding.toolbar.setBackgroundColor(Color.TRANSPARENT)
        viewBinding.webView.setBackgroundColor(transparentColor)
        viewBinding.root.setBackgroundColor(transparentColor)
        // The status bar was made transparent, so the top padding keeps content from drawing under
        // it.
        viewBinding.root.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)

        decorView.background = BitmapDrawable(applicationContext.resources, bitmap)
    }

    /**
     * An empty URL restores the opaque white look and the dark back icon. Otherwise the image
     * loads asynchronously, and a null bitmap leaves the current background unchanged.
     */
    fun setBackgroundImage(imgUrl: String?) {
        val decorView = window.decorView
        if (imgUrl.isNullOrEmpty()) {
            decorView.background = null
            decorView.setBackgroundColor(Color.WHITE)
            viewBinding.root.setBackgroundColor(Color.WHITE)
            viewBinding.toolbar.navigationIcon =
                DrawableLoader.getDrawable(this, R.drawable.icon_back)
        } else {
            GlideUtil.loadBitmap(this, imgUrl) { bitmap ->
                onBackgroundBitmapLoaded(decorView, bitmap)
            }
        }
    }
}
