package com.belberio.lib.common.theme

import android.view.View
import androidx.appcompat.widget.Toolbar
import app.binding.CollapsingRecyclerBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import ui.refresh.ToolbarProvider

@Route(path = "/lib_common/theme/empty")
class ThemeEmptyActivity : BaseActivity(), ToolbarProvider {
    lateinit var binding: CollapsingRecyclerBinding
    /**
     * binding is set only in getLayoutViews, so calling this earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    override fun getLayoutViews(): View {
        binding = CollapsingRecyclerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {

    }

    override fun initView() {
        showLoadingView()
        // Each stage waits 1000 ms on the root view's queue, so the callback runs on the main
        // thread. The order is loading, login prompt, loading, retry error, loading, load failed,
        // then back to the start.
        binding.root.postDelayed({
            showLoginPrompt()
        }, 1000L)
    }

    private fun showLoginPrompt() {
        stateViewController()
            .setMessage("经过产权人认证后，才可以使用该功能")
            .setActionButton("去登录"){
                showLoadingView()
                binding.root.postDelayed({
                    showRetryError()
                }, 1000L)
            }.show()
    }

    private fun showRetryError() {
        showErrorView("点击重试") {
            retryLoad(it)
        }
    }

    private fun retryLoad(view: View) {
        showLoadingView()
        binding.root.postDelayed({
            showLoadFailed()
        }, 1000L)
    }

    private fun showLoadFailed() {
        showErrorView("加载失败", this::reloadView)
    }

    private fun reloadView(view: View) {
        // Restarts the whole sequence from the loading view, so the states repeat for as long as
        // the page is open.
        initView()
    }
}
