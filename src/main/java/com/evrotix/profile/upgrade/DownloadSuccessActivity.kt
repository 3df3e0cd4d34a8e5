/*
 * Acts as a pass-through screen: when its data step runs it routes through ARouter to
 * "/main/go/main" with needUpgradeNotify set to true, then closes itself.
 */
package com.evrotix.profile.upgrade

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.base.BaseActivity

import profile.binding.CoordinatorToolbarBinding
import ui.refresh.ToolbarProvider

class DownloadSuccessActivity : BaseActivity(), ToolbarProvider {
    /**
     * Inflated once on first access, so the toolbar and the root view given to the base class come
     * from one view tree.
     */
    val binding: CoordinatorToolbarBinding by lazy {
        CoordinatorToolbarBinding.inflate(layoutInflater)
    }

    override fun getToolbar(): Toolbar = binding.toolbar

    override fun getLayoutViews(): CoordinatorLayout {
        return binding.root
    }

    override fun initView() {

    }

    override fun initData() {
        ARouter.getInstance()
            .build("/main/go/main")
            .withBoolean("needUpgradeNotify", true)
            .navigation()
        // Finishing right after navigation keeps this screen out of the back stack.
        finish()
    }
}
