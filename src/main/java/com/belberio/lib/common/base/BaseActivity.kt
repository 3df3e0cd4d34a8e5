package com.belberio.lib.common.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import app.binding.PayContentBinding
import app.binding.ViewStubBinding
import app.statusbar.StatusBarHelper
import app.stateview.StateViewContract
import app.util.ToastUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.base.permission.PermissionGuard
import com.belberio.lib.common.constant.ARouterPath
import com.belberio.lib.base.permission.PermissionHost
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import ui.feedback.LoadingDialog
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider
import ui.view.PageLifecycle

/**
 * Base page: the subclass's layout view sits in a frame with a status-page stub (loading, empty and
 * error views), inflated the first time a state is shown.
 */
abstract class BaseActivity : AppCompatActivity(), PageLifecycle, StateViewContract, PermissionHost {

    @JvmField
    val TAG: String = this.javaClass.simpleName

    private lateinit var statusLayoutStub: ViewStub
    private var permissionGuard: PermissionGuard? = null
    private val results = MutableSharedFlow<CallbackData>(extraBufferCapacity = 16)

    private val statusView: app.stateview.StateViewController by lazy {
        app.stateview.StateViewController(PayContentBinding.bind(statusLayoutStub.inflate()), getAnchorView())
    }

    private val controller: StateViewController by lazy { StateViewController(statusView) }

    /** 获取布局视图 */
    abstract fun getLayoutViews(): View?

    /**
     * The view hidden while a status page shows; null hides nothing.
     */
    open fun getAnchorView(): View? = null

    fun getTAG(): String = TAG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (this is ActivityHost) {
            ARouter.getInstance().inject(this)
        }
        val contentBinding = ViewStubBinding.inflate(layoutInflater)
        statusLayoutStub = contentBinding.stub
        getLayoutViews()?.let {
            contentBinding.root.addView(
                it, 0,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            )
        }
        setContentView(contentBinding.root)
        if (this is ToolbarProvider) {
            getToolbar()?.let {
                setSupportActionBar(it)
                it.setNavigationOnClickListener { onBackPressed() }
            }
        }
        statusBarCustomize()
        initView()
        initData()
        // After onCreate AppCompat puts the window title (the app's label) on the action bar's toolbar; the title the page gave it stays.
        if (this is ToolbarProvider) getToolbar()?.title?.let { title = it }
    }

    /**
     * 状态栏样式，默认浅色背景深色图标
     */
    open fun statusBarCustomize() {
        StatusBarHelper.setLightStatusBar(this, true)
    }

    fun stateViewController(): StateViewController = controller.hideAll()

    fun showLoadingView() {
        statusView.showLoading()
    }

    fun hideStateView() {
        statusView.showContent()
    }

    override fun showEmptyView(title: String?, subtitle: String?, buttonText: String?, listener: View.OnClickListener?) {
        statusView.showEmptyView(title, subtitle, buttonText, listener)
    }

    override fun showErrorView(tips: String, reload: View.OnClickListener) {
        statusView.showErrorView(tips, reload)
    }

    fun showLoadingDialog(text: String? = null) {
        LoadingDialog.show(text)
    }

    fun dismissDialog() {
        LoadingDialog.dismiss()
    }

    fun showToast(msg: String?) {
        ToastUtil.showToastWithDetail(msg)
    }

    /**
     * The state view of a page state that the page does not draw itself: none for HIDDEN, the
     * loading view for LOADING, else the state's icon with the given message.
     */
    fun defaultStateType(@PageState state: Int, @StringRes message: Int? = null) {
        when (state) {
            PageState.HIDDEN -> hideStateView()
            PageState.LOADING -> showLoadingView()
            else -> stateViewController().setPageState(state).also { c -> message?.let { c.setMessage(it) } }.resetState()
        }
    }

    /** Opens house authentication, where a page that needs an authenticated house sends the user. */
    fun goHouseAuth() {
        ARouter.getInstance().build(ARouterPath.HOUSE_AUTHORITY).navigation(this)
    }

    /**
     * Results of startActivityForResult calls, for ActivityExt.onResult.
     */
    fun activityResult(): Flow<CallbackData> = results

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        results.tryEmit(CallbackData(requestCode, resultCode, data))
    }

    override fun requestPermissions(delegate: PermissionGuard, permissions: Array<String>) {
        permissionGuard = delegate
        ActivityCompat.requestPermissions(this, permissions, delegate.requestCode)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionGuard?.onPermissionsResult(requestCode, permissions, grantResults)
    }
}
