/*
 * Shows a paged list of community activities, or, when opened with another type, the user's joined
 * and started activities behind two tabs. initView picks the mode from activityType, builds tabs
 * and the create button for the personal mode, then starts loading; in personal mode it first asks
 * the server whether the user is a community leader. Each load goes through startRefresh,
 * reloadData and request. Those calls share activityAdapter's page state with the load-more
 * callback. Tab changes replace the adapter, because each tab renders items with a different
 * adapter class.
 */
package com.evrotix.home.view.authority

import android.graphics.Rect
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.EventBus
import app.remote.CommunityActivityApi
import com.belberio.evrotix.R
import delegate.LazyServiceDelegate
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.base.router.resolveSchemeRouter
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.router.payloadAccessToken
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.google.android.material.tabs.TabLayout
import com.evrotix.home.manager.CommunityActivityManger
import com.evrotix.home.model.home.CommunityActivityContent
import com.evrotix.home.model.home.CommunityActivityType
import com.evrotix.home.view.adapter.CommunityActivityAdapter
import com.evrotix.home.view.adapter.MyStartActivityAdapter
import com.evrotix.home.view.adapter.ProfileActivityAdapter
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.binding.VisitorListBinding
import ui.loadmore.LoadMoreAdapter
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider
import ui.view.setDebouncedClickListener

/**
 * 社区活动列表，以及我参与/我发起的活动列表
 */
@Route(path = "/home/go/community_activity")
class CommunityActivityActivity : BaseActivity(), ActivityHost, ToolbarProvider {

    private val loginService by LazyServiceDelegate<ILoginService>(null, ILoginService::class)

    private val viewBinding: VisitorListBinding by lazy { VisitorListBinding.inflate(layoutInflater) }
    override fun getToolbar(): Toolbar = viewBinding.toolbar
    override fun getLayoutViews(): View = viewBinding.root
    override fun getAnchorView(): RecyclerView = viewBinding.recyclerView

    /**
     * Filled in by the router from the "type" extra; any value other than the community type
     * switches the screen to personal mode.
     */
    @JvmField
    @Autowired(name = "type")
    var activityType: String = CommunityActivityType.COMMUNITY_ACTIVITY.type

    /**
     * Replaced on every tab change by updateAdapter, so code must read this field each time rather
     * than keep an old reference.
     */
    private lateinit var activityAdapter: LoadMoreAdapter<CommunityActivityContent>
    /**
     * Read once while the activity is constructed, so a community switch made later is not seen by
     * this screen.
     */
    val communityId: String? = loginService.getCurrCommunity()?.communityId
    private var communityLeader: Boolean = false // 是否社区管理员
    /**
     * Starts as the joined tag to match the first tab added in initView. That first tab is
     * selected before the listener is attached, so onTabSelected does not set it.
     */
    var tabTag: String? = MY_JOINED_TABS

    override fun initData() {
        Logger.e(TAG, "initData type:$activityType")
        // Sign-up events refresh only the community list; creation events refresh both modes.
        if (activityType == CommunityActivityType.COMMUNITY_ACTIVITY.type) {
            // 监听报名成功
            EventBus.observe("signed_up", this) {
                startRefresh()
            }
        }
        // 监听创建成功
        EventBus.observe("createActivitySuccess", this) {
            startRefresh()
        }
    }

    override fun initView() {
        // Only personal mode gets tabs and the create button. The tabs stay hidden until
        // checkCommunityLeader confirms leadership.
        if (activityType != CommunityActivityType.COMMUNITY_ACTIVITY.type) {
            viewBinding.toolbar.title = "我的活动"
            viewBinding.tabLayout.addTab(viewBinding.tabLayout.newTab().setText("我参与的").setTag(
                MY_JOINED_TABS
            ))
            viewBinding.tabLayout.addTab(viewBinding.tabLayout.newTab().setText("我发起的").setTag(
                MY_START_TABS
            ))
            viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // The tag has to be set before updateAdapter, because createAdapter chooses
                    // the adapter class from it.
                    tabTag = tab?.tag as? String
                    updateAdapter()
                    startRefresh()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            })
            viewBinding.actionButton.setDebouncedClickListener {
                // The current communityId is added to the create page's query; a null id is
                // written as the text "null".
                val url = "/h5-v1/community-manager/create-activity?communityId=$communityId"
                url.resolveSchemeRouter().payloadAccessToken().start()
            }
        }
        setupRecyclerView()
        if (activityType == CommunityActivityType.COMMUNITY_ACTIVITY.type) {
            startRefresh()
        } else {
            // Personal mode loads only after the leader check, so the first request runs with tab
            // and footer visibility already settled.
            checkCommunityLeader()
        }
    }

    override fun onResume() {
        super.onResume()
        ReportManager.setCommunityContext(
            pageName = "活动页",
            pageType = "查看更多活动页"
        )
    }

    override fun onStart() {
        super.onStart()
        if (activityType == CommunityActivityType.COMMUNITY_ACTIVITY.type) {
            ReportManager.trackPage(this, "App_Pageview_activity_list")
        } else {
            ReportManager.trackPage(this, "X13005002")
        }
    }

    fun checkCommunityLeader() {
        lifecycleScope.launch {
            showLoadingView()
            // Any exception from the call is logged and turned into a failed result, so the code
            // below always gets a ResponseResult.
            val result: ResponseResult<Boolean> = withContext(Dispatchers.IO) {
                try {
                    CommunityActivityApi.api.checkIsCommunityLeader(communityId)
                } catch (e: Throwable) {
                    Logger.error("apiCall", "request error", e)
                    ApiException.fromThrowable(e).toResult()
                }
            }
            hideStateView()
            // On failure, or on null data, communityLeader stays false: tabs and footer are hidden
            // and the joined list loads anyway.
            if (result.isSuccess()) {
                communityLeader = result.data ?: false
            }
            viewBinding.tabLayout.setVisibility(if (communityLeader) View.VISIBLE else View.GONE)
            viewBinding.footerBar.setVisibility(if (!communityLeader) View.GONE else View.VISIBLE)
            startRefresh()
        }
    }

    private fun reloadData() {
        Logger.e(TAG, "fresh")
        hideStateView()
        // Clearing the list and resetting load-more before request means the request reads the
        // pageNum left by that reset.
        activityAdapter.setList(mutableListOf())
        activityAdapter.resetLoadMore()
        request()
    }

    private fun startRefresh() {
        viewBinding.refreshLayout.setRefreshing(true)
        reloadData()
    }

    private fun loadMoreData() {
        Logger.e(TAG, "loadMore")
        request(true)
    }

    /**
     * A refresh and a load-more send the same query; only isLoadMore changes how a failure is
     * shown.
     */
    private fun request(isLoadMore: Boolean = false) {
        Logger.e(TAG, "request")
        // A new manager is made for each request.
        val manger = CommunityActivityManger(this)
        val request = manger.activityList(
            communityId = communityId,
            pageNum = activityAdapter.pageInfo.pageNum,
            type = activityType,
            tabTag = tabTag
        )
        // The first callback handles the result, the second handles a thrown error, and the third
        // clears the refresh spinner.
        request.subscribe({
            if (it.isSuccess) {
                val activities = it.data?.data
                if (activities != null) {
                    // 满一页时翻到下一页
                    if (activities.size >= 20) {
                        // Only a response with 20 or more items calls addPageCount. For example,
                        // 15 items leave pageInfo as it was.
                        activityAdapter.addPageCount()
                    }
                    // The lambda gives the empty-state text that loadData may show.
                    activityAdapter.loadData(activities) {
                        showEmptyView("暂无活动")
                    }
                }
            } else {
                Logger.warn(TAG, "activityList failed:" + it.code + ", " + it.message)
                handleRequestFailure(isLoadMore)
            }
        }, { e ->
            Logger.warn(TAG, "activityList e:" + e.message)
            handleRequestFailure(isLoadMore)
        }, {
            viewBinding.refreshLayout.setRefreshing(false)
        })
    }

    /**
     * A failed load-more only marks the footer as failed and keeps the rows already loaded. A
     * failed refresh shows an error view whose retry starts a full refresh.
     */
    private fun handleRequestFailure(isLoadMore: Boolean) {
        viewBinding.refreshLayout.setRefreshing(false)
        if (isLoadMore) {
            activityAdapter.loadMoreModule.loadMoreFail()

        } else {
            showErrorView(reload = {
                startRefresh()
            })
        }
    }

    /**
     * The community type always uses CommunityActivityAdapter. Otherwise the started tag picks
     * MyStartActivityAdapter, and any other tag, including null, picks ProfileActivityAdapter.
     */
    fun createAdapter(): LoadMoreAdapter<CommunityActivityContent> {
        return if (activityType == CommunityActivityType.COMMUNITY_ACTIVITY.type) {
            CommunityActivityAdapter()
        } else if (tabTag == MY_START_TABS) {
            MyStartActivityAdapter()
        } else {
            ProfileActivityAdapter()
        }
    }

    /**
     * Runs once from initView. Later tab changes call only updateAdapter, so the refresh listener
     * and decoration are not added twice.
     */
    fun setupRecyclerView() {
        updateAdapter()
        viewBinding.refreshLayout.setOnRefreshListener {
            startRefresh()
        }
        viewBinding.recyclerView.also { recyclerView ->
            recyclerView.setLayoutManager(LinearLayoutManager(this))
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                private val offset = resources.getDimension(R.dimen.item_spacing).toInt()

                override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
                    // The indexed assignment calls Rect.set(left, top, right, bottom): each item
                    // gets the spacing on the left, top and right, and none below.
                    outRect[offset, offset, offset] = 0
                }
            })
        }
    }

    /**
     * The load-more and click listeners are attached again to each new adapter, because they
     * belong to the adapter instance.
     */
    fun updateAdapter() {
        activityAdapter = createAdapter()
        activityAdapter.loadMoreModule.setOnLoadMoreListener {
            loadMoreData()
        }
        activityAdapter.setOnItemClickListener { _, _, position ->
            val item = activityAdapter.data[position]
            // A missing router becomes an empty string before resolving. The bundle carries the
            // activity identifiers and a "from" marker of "list".
            item.router.orEmpty().toSchemeRouter()
                .onBundle { bundle ->
                    bundle.putString("activityId", item.activityId)
                    bundle.putString("activityType", item.type.toString())
                    bundle.putString("orgId", item.orgId)
                    bundle.putSerializable("appInfo", hashMapOf("from" to "list"))
                }.start()
            // The title goes to the report through toString, so a null title is sent as "null".
            ReportManager.trackEventWithApplication(
                "X13005001",
                mapOf("activity_title" to item.title.toString())
            )
        }
        viewBinding.recyclerView.setAdapter(activityAdapter)
    }

    /**
     * These tags link the tab objects to tabTag and createAdapter; the same constant must be used
     * on both sides.
     */
    companion object {
        const val MY_JOINED_TABS = "my_joined"
        const val MY_START_TABS = "my_started"
    }
}
