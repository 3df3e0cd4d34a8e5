/*
 * Shows a paged list of service guide items for the user's current community. initView injects the
 * route title and wires up the list, pull-to-refresh, load-more and item clicks. initData gets the
 * login service and API, reads the community id, records a page view and loads the first page.
 * Every load goes through refreshData, which requests the page held in adapter.pageInfo and hands
 * the outcome back to the adapter.
 */
package com.evrotix.home.view.authority

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.belberio.evrotix.R
import app.remote.CommunityActivityApi
import app.util.ToastUtil
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.network.BaseUrlProvider
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.MultiPage
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.network.RetrofitServiceManager
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.evrotix.home.model.community.ServiceGuideItem
import com.evrotix.home.view.adapter.ServiceGuideAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.binding.VisitorListBinding

@Route(path = "/home/go/service_guide")
class ServiceGuideActivity : BaseActivity() {

    private lateinit var apiService: CommunityActivityApi

    private lateinit var loginService: ILoginService

    /**
     * Set only in initData from the current community. It stays null when none is set, and
     * requests then send an empty id.
     */
    var communityId: String? = null
        private set

    @JvmField
    @Autowired(name = "title")
    var pageTitle: String? = null

    private var pageNumber = 1

    private val adapter: ServiceGuideAdapter by lazy { ServiceGuideAdapter() }
    val viewBinding: VisitorListBinding by lazy { VisitorListBinding.inflate(layoutInflater) }
    override fun getLayoutViews(): View {
        return viewBinding.root
    }

    override fun initData() {
        // The cast throws if the route yields null or an object that is not an ILoginService.
        loginService = ARouter.getInstance().build("/login/service").navigation() as ILoginService
        apiService = RetrofitServiceManager(this, BaseUrlProvider())
            .createService(CommunityActivityApi::class.java)!!
        communityId = loginService.getCurrCommunity()?.communityId
        ReportManager.trackPage(
            this,
            "App_Pageview_guide_list"
        )
        // The first page loads once the service and the community are set (initView runs first).
        refreshData()
    }

    override fun initView() {
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        ARouter.getInstance().inject(this)
        viewBinding.toolbar.title = pageTitle
        setupViews()
    }

    private fun setupViews() {
        viewBinding.recyclerView.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.list_background
            )
        )
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.empty_view)
        // Stops any refresh spinner, then fetches whatever page adapter.pageInfo currently points
        // to.
        adapter.loadMoreModule.setOnLoadMoreListener {
            viewBinding.refreshLayout.isRefreshing = false
            refreshData()

        }
        // Opens the tapped item's detailUrl through the scheme router, then records the detail
        // page view.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data[position].detailUrl.toSchemeRouter()
                .start()
            ReportManager.trackPage(this, "App_Pageview_guide")
        }
        viewBinding.refreshLayout.setOnRefreshListener {
            // resetLoadMore runs first, so the request reads pageInfo as the reset leaves it.
            adapter.resetLoadMore()
            refreshData()
        }
    }

    fun refreshData() {
        lifecycleScope.launch {
            // The request runs on the IO dispatcher. The result is handled back on the
            // lifecycleScope's dispatcher, and the whole job is cancelled with the activity's
            // lifecycle.
            val result: ResponseResult<MultiPage<ServiceGuideItem>> = withContext(Dispatchers.IO) {
                // Any failure of the request is turned into an error result
                try {
                    apiService.getServiceGuidePage(
                        communityId ?: "",
                        adapter.pageInfo.pageNum,
                        adapter.pageInfo.pageSize
                    )
                } catch (e: Throwable) {
                    Logger.exception("apiCall", "request error", e)
                    // This gives the failure path the same ResponseResult type, so the single
                    // branch below handles both outcomes.
                    ApiException.fromThrowable(e).toResponseResult()
                }
            }
            // The spinner stops whether the request succeeded or failed.
            viewBinding.refreshLayout.isRefreshing = false
            if (result.isSuccess) {
                result.data?.let {
                    // A null list is passed as an empty list, so totalPage still reaches the
                    // adapter. If data itself is null, the adapter is not touched.
                    adapter.handleLoadMoreResult(it.totalPage, it.list ?: arrayListOf())
                }
            } else {
                ToastUtil.showToastWithDetail(result.message)
                Logger.error(TAG, "${result.message}[${result.code}]")
                // Marks the load-more as failed, so the adapter's load-more can be retried.
                adapter.loadMoreModule.loadMoreFail()
            }
        }
    }
}
