/*
 * Hosts each subclass's view binding inside a frame that also holds a ViewStub for a status page.
 * onCreateView inflates the frame, puts the subclass binding at index 0 so it lies beneath the
 * stub's views, and returns the frame. onViewCreated then runs route injection for ActivityHost
 * pages, initData, then initView. The status view is inflated from the stub on first use and
 * shared by the show methods. showEmptyView and showErrorView set it up through a new wrapper
 * controller on each call.
 */
package com.belberio.lib.common.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.binding.PayContentBinding
import app.binding.ViewStubBinding
import app.stateview.StateViewContract
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.evrotix.R
import ui.refresh.ActivityHost
import ui.view.BindingPage
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<T : ViewBinding> : Fragment(), BindingPage<T>,
    StateViewContract {

    /**
     * Taken from the runtime class, so each subclass logs under its own simple name.
     */
    val TAG: String = this.javaClass.simpleName
    /**
     * Set in onCreateView; reading it, or binding, earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vBinding: T
    val binding: T get() = vBinding
    private lateinit var statusLayoutStub: ViewStub

    /**
     * Holds the status controller built from the current view's stub; onCreateView clears it.
     */
    private var statusViewOfView: app.stateview.StateViewController? = null

    /**
     * Inflates the stub on first access. statusLayoutStub is assigned in onCreateView, so this
     * must not be touched before then. A ViewStub can only inflate once, so the status view is
     * kept until onCreateView makes a new view with a new stub.
     */
    private val statusView: app.stateview.StateViewController
        get() = statusViewOfView ?: app.stateview.StateViewController(
            (PayContentBinding.bind(statusLayoutStub.inflate())),
            getStatusAnchorView()
        ).also { statusViewOfView = it }

    /**
     * Builds a new wrapper on every access; all setup lives in the shared statusView, so any
     * wrapper sees the same state.
     */
    private val controller: com.belberio.lib.common.base.StateViewController
        get() = com.belberio.lib.common.base.StateViewController(statusView)

    open fun getHostActivity(): Activity = requireActivity()

    /**
     * 状态页的锚点 view，默认为空，子类可重写返回
     * */
    open fun getStatusAnchorView(): View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentBinding = ViewStubBinding.inflate(inflater)
        statusLayoutStub = contentBinding.stub
        // The old controller points into the previous view's layout, so it is dropped and the next
        // access inflates the new stub.
        statusViewOfView = null
        // Throws NullPointerException if inflateBinding returns null.
        vBinding = inflateBinding(inflater, container)!!
        contentBinding.root.addView(
            vBinding.root,
            0,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
        return contentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 访问状态视图，未初始化时会在此完成加载
        statusView
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    fun showContentState() {
        statusView.hideLoading()
    }

    open fun showLoadingState() {
        statusView.showContent()
    }

    /**
     * Hides both buttons and the title and sets the icon to the EMPTY one, giving a chainable
     * wrapper as the start for each state setup.
     */
    fun resetStatusController(): StateViewController = controller.hideAll()

    open fun showErrorState() {
        statusView.showLoading()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (this is ActivityHost) {
            // Route extras are injected before initData runs, so initData can read them.
            ARouter.getInstance().inject(this)
        }
        initData()
        initView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun showEmptyView(
        message: String?,
        title: String?,
        actionText: String?,
        listener: View.OnClickListener?
    ) {
        // A null message falls back to "暂无记录"; a title and an action show when given.
        resetStatusController().setMessage(message ?: "暂无记录")
        // The subtitle was already set above, so only the title, action text and listener are
        // passed here.
        statusView.showEmptyView(null, title, actionText, listener)
    }

    override fun showErrorView(tips: String, reload: View.OnClickListener) {
        // The NETWORK icon replaces the EMPTY icon set by the reset, and the try-again button
        // forwards its click to reload; resetState then shows the prepared view.
        resetStatusController()
            .setPageState(PageState.NETWORK)
            .setMessage(tips)
            .setActionButton(R.string.label_try_again) { reload.onClick(it) }
            .resetState()
    }

}
