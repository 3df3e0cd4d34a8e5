/*
 * Shows a deposit balance page as one non-paginated list. An optional pageContext map arrives
 * through the intent. initData copies it into the page controller's parameters and starts a
 * refresh. The page view then calls requestPage, which fetches the property balance through
 * PaymentApi and passes the converted groups back through the page callback. pageContext must
 * already be injected when initData runs, because it is read only there.
 */
package com.evrotix.payment.deposit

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
import payment.binding.PageViewBinding
import pagebinding.PageDataBinder
import app.ixrevo.fillGroups
import ui.refresh.ActivityHost
import java.util.HashMap

@Route(path = "/payment/go/deposit/balance")
class DepositBalanceActivity : BaseActivity(), ActivityHost {
    @Autowired(name = "pageContext")
    @JvmField
    var pageContext: HashMap<String, Any>? = null
    override fun getLayoutViews(): ConstraintLayout = viewBinding.root

    private val viewBinding by lazy {
        PageViewBinding.inflate(layoutInflater)
    }

    /**
     * Built lazily on first use, normally from initData. Turning off load-more means the list
     * shows only what a single request returns.
     */
    private val pageController: PageDataBinder by lazy {
        MixcPageConfig(
            createViewFactory()
        ).apply {
            // 不允许加载
            (adapter as LoadMoreGroupAdapter).enableLoadMore(false)
        }.let {
            // bindPage connects the config to the page view and returns the binder. Every page
            // request it issues is sent to requestPage.
            viewBinding.pageView.bindPage(it) { param, callback ->
                requestPage(param, callback)
            }
        }
    }

    override fun initData() {
        // If pageContext is null, the parameter map is left unchanged. Otherwise its entries are
        // copied in, overwriting any keys that are already there.
        pageContext?.let {
            pageController.paramMap.putAll(it)
        }
        // The parameters are filled in first so that the refresh request carries them.
        pageController.dataSource.refresh()
    }

    override fun initView() {
        viewBinding.imageView.setOnClickListener {
            onBackPressed()
        }
    }

    fun requestPage(param: PageParam, callback: PageCallback) {
        // The flow is collected in lifecycleScope, so the request is cancelled when the activity
        // is destroyed. filterError receives the same param and callback as the page.
        PaymentApi.get().propertyBalance(param.pageContext).filterError(param, callback).collectIn(this.lifecycleScope){
            // If the response has no data, onSuccess receives null.
            callback.onSuccess(it.data?.fillGroups())
        }
    }
}
