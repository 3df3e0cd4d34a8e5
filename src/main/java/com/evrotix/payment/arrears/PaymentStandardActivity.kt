/*
 * Shows the billing rules for one asset in a community. The title is built from the routed asset
 * name, and the view model is started with the routed ids. Its loading and empty flows are
 * collected for as long as the activity's lifecycle scope lasts. The layout is drawn behind a
 * transparent status bar.
 */
package com.evrotix.payment.arrears

import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.utils.extensions.collectIn
import app.statusbar.StatusBarHelper
import payment.binding.StandardViewModelBinding
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider

@Route(path = "/payment/go/arrears/standard")
class PaymentStandardActivity : BaseActivity(), ActivityHost, ToolbarProvider {

    @JvmField
    @Autowired(name = "community_id")
    var communityId: String? = null

    @JvmField
    @Autowired(name = "assetId")
    var assetId: String? = null

    @JvmField
    @Autowired(name = "assetName")
    var assetName: String? = null

    private val binding by lazy {
        StandardViewModelBinding.inflate(layoutInflater).apply {
            setViewModel(this@PaymentStandardActivity.viewModel)
            lifecycleOwner = this@PaymentStandardActivity
        }
    }
    private val viewModel by viewModels<StandardViewModel>()

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    override fun getLayoutViews(): View = binding.root

    override fun initData() {
        assetName?.run {
            // For example, the asset name "A" produces "A计费规则". When the name is null, the message
            // is left unchanged.
            viewModel.message.value = "${this}计费规则"
        }
        viewModel.start(communityId = communityId, assetId = assetId)
        // true shows the loading dialog and false dismisses it.
        viewModel.loading.collectIn(lifecycleScope) {
            if (it) showLoadingDialog() else dismissDialog()
        }
        // A false value does nothing, so this collector never hides the empty view once it is
        // shown.
        viewModel.empty.collectIn(lifecycleScope) {
            if (it) showEmptyView()
        }
    }

    override fun initView() {
        // Adds top padding equal to the status bar height, so content starts below the transparent
        // bar.
        binding.root.setPadding(0, StatusBarHelper.getStatusBarHeight(this), 0, 0)
        StatusBarHelper.setTransparentStatusBar(this)
        StatusBarHelper.setStatusBarDarkMode(this, 3, true)
    }

}
