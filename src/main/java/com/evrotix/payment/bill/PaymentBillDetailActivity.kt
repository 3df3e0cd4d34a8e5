/*
 * Shows a bill detail screen reached through the router path on the class. In initData, the
 * intent's pageContext map is copied into the page controller's parameters. A refresh then starts
 * a load, which reaches viewModelRequest through the bindPage callback. That request fills the
 * title and action views from the response's extraInfo and hands the grouped data back through the
 * page callback. Load-more is switched off when the controller is built.
 */
package com.evrotix.payment.bill

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.network.filterError
import com.belberio.lib.common.state.createViewFactory
import com.belberio.lib.page.data.PageCallback
import com.belberio.lib.page.data.PageParam
import com.belberio.lib.page.group.LoadMoreGroupAdapter
import com.belberio.lib.page.mixc.MixcPageConfig
import com.belberio.lib.utils.extensions.collectIn
import api.PaymentApi
import payment.binding.PageStateLayoutBinding
import kotlinx.coroutines.flow.onEach
import pagebinding.PageDataBinder
import app.ixrevo.fillGroups
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider

@Route(path = "/payment/go/payment/bill/detail")
class PaymentBillDetailActivity : BaseActivity(), ActivityHost, ToolbarProvider {

    /**
     * Filled by the ARouter injector from the pageContext extra; it stays null when the extra is
     * missing, and then initData adds nothing to the parameters.
     */
    @JvmField
    @Autowired(name = "pageContext")
    var pageContext: HashMap<String, Any>? = null

    private val viewBinding by lazy {
        PageStateLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Built on first access, which in this class is initData; the adapter cast throws
     * ClassCastException if MixcPageConfig supplies another adapter type.
     */
    private val controller : PageDataBinder by lazy {
        val pageConfig = MixcPageConfig(createViewFactory())
        (pageConfig.adapter as LoadMoreGroupAdapter).enableLoadMore(false)
        viewBinding
            .statePageView
            .bindPage(pageConfig) { pageParam, callback ->
                viewModelRequest(pageParam, callback)
            }
    }

    override fun initView() {

    }

    override fun getToolbar(): Toolbar {
        return viewBinding.toolbar
    }

    override fun initData() {
        // The copy happens before refresh, so the load that refresh starts already has these
        // entries.
        pageContext?.let { controller.paramMap.putAll(it) }
        controller.dataSource.refresh()
    }

    override fun getLayoutViews(): ConstraintLayout {
        return viewBinding.root
    }

    private fun viewModelRequest(pageParam: PageParam, callback: PageCallback) {
        PaymentApi.get().billPageDetail(pageParam.pageContext)
            .filterError(pageParam, callback)
            .onEach {
                // A missing assetName or communityName key sets that view's text to null, while a
                // null extraInfo leaves both views unchanged.
                val extraInfo = it.data?.extraInfo
                if (extraInfo != null) {
                    viewBinding.titleView.text = extraInfo["assetName"]?.toString()
                    viewBinding.actionView.text = extraInfo["communityName"]?.toString()
                }
            }.collectIn(lifecycleScope) {
                // Collected in lifecycleScope, so it is tied to this activity's lifecycle; a null
                // data is passed on to onSuccess as null.
                callback.onSuccess(it.data?.fillGroups())
            }
    }
}
