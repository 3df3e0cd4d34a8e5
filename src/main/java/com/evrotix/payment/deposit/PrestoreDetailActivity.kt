/*
 * Screen registered under the router path that shows a prestore detail page as card groups. The
 * router injects pageContext, and initData copies it into the page controller's parameters before
 * triggering a refresh. The refresh calls loadPage, which queries the payment API with the page
 * context, routes failures through filterError and hands the filled groups to the callback.
 * Loading further pages is disabled, so only a single load is shown.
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
import com.belberio.lib.state.createEmptyFactory
import com.belberio.lib.utils.extensions.collectIn
import api.PaymentApi
import payment.binding.PageViewBinding
import app.ixrevo.fillGroups
import com.belberio.evrotix.R
import ui.refresh.ActivityHost

@Route(path = "/payment/go/prestore/detail")
class PrestoreDetailActivity : BaseActivity(), ActivityHost {

    /**
     * JvmField exposes a plain field so the router's Autowired injection can assign it.
     */
    @JvmField
    @Autowired(name = "pageContext")
    var pageContext: HashMap<String, Any>? = null

    private val viewBinding by lazy { PageViewBinding.inflate(layoutInflater) }

    /**
     * Lazy, so the page is only configured and bound on first access, which happens in initData;
     * the empty state shows an icon with a no-data message.
     */
    private val pageController by lazy {
        val pageConfig = MixcPageConfig(
            stateController = createViewFactory(),
            infoFactory = createEmptyFactory("暂无数据", R.drawable.ic_state_empty)
        ).apply {
            (adapter as LoadMoreGroupAdapter).enableLoadMore(false)
        }
        viewBinding.pageView.bindPage(pageConfig) { param, callback ->
            loadPage(param, callback)
        }
    }

    override fun getLayoutViews(): ConstraintLayout {
        return viewBinding.root
    }

    override fun initData() {
        // Parameters must be in paramMap before refresh so the first load sees them; a null
        // pageContext loads with no extra parameters.
        pageContext?.let {
            pageController.paramMap.putAll(it)
        }
        pageController.dataSource.refresh()
    }

    override fun initView() {
        viewBinding.imageView.setOnClickListener {
            onBackPressed()
        }
    }

    private fun loadPage(pageParam: PageParam, callback: PageCallback) {
        PaymentApi.instance().queryPrestoreDetail(pageParam.pageContext)
            .filterError(pageParam, callback)
            .collectIn(lifecycleScope) {
                // When the response has no data, onSuccess receives null.
                callback.onSuccess(it.data?.fillGroups())
            }
    }
}
