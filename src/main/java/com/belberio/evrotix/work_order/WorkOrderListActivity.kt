/*
 * Shows a paged list of work orders for one of four kinds, chosen by the `work_order_type` route
 * extra, and lets the user open, comment on, pay for or create them. `initData` reads the current
 * community, its houses and its parking places from the login service. `initView` then wires the
 * list and the create button and starts the first `refresh`. `refresh` → `reload` → `request`
 * picks one of four list endpoints by kind, calls it on the IO dispatcher and hands the page to
 * the adapter's load-more handling. A 201 result from the create, comment or pay screens, or a
 * work-order event on the bus, reloads from the first page.
 */
package com.belberio.evrotix.work_order

import android.content.Intent
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.belberio.evrotix.work_order.bean.CrlandHouseInfo
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.constant.AssetsType
import com.belberio.lib.common.dialog.showAuthHouseDialog
import com.belberio.lib.common.network.BaseUrlProvider
import com.belberio.lib.common.service.ChargeCheckService
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.bean.CommunityInfo
import com.belberio.lib.common.service.bean.HouseInfo
import com.belberio.lib.common.service.bean.ParkingPlaceInfo
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.RetrofitServiceManager
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import app.workorder.adapter.WorkOrderItemAdapter
import app.workorder.api.WorkOrderApi
import com.belberio.evrotix.R as CommonR
import app.workorder.binding.WorkOrderListBinding2
import decoration.GridSpacingItemDecoration
import app.event.EventBus
import ui.view.setDebouncedClickListener
import app.workorder.WorkOrderBean
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider
import app.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 工单类型
 * - work_order 工单
 * - house_keeper 管家评价
 * - feed_back 投诉建议
 * - quality_assurance 质保服务
 *
 * */

@Route(path = "/work_order/go/main")
class WorkOrderListActivity : BaseActivity(), ToolbarProvider, ActivityHost {

    override fun getAnchorView() = binding.recyclerView
    override fun getLayoutViews() = binding.root

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    @Autowired(name = "work_order_type")
    @JvmField
    var workOrderType = "work_order"

    /**
     * These six fields are filled by `initData` and the house request; they all stay null when the
     * login service has no current community.
     */
    private var communityInfo: CommunityInfo? = null
    private var houseList: List<HouseInfo>? = null
    private var ownedHouses: List<HouseInfo>? = null
    private var currentHouse: HouseInfo? = null
    private var crlandHouseInfo: CrlandHouseInfo? = null
    private var parkingPlaces: List<ParkingPlaceInfo>? = null

    /**
     * Inflated on first access, so `getAnchorView`, `getLayoutViews` and `getToolbar` all share
     * the same binding instance.
     */
    private val binding by lazy {
        WorkOrderListBinding2.inflate(layoutInflater)
    }

    /**
     * Looked up by route path and cast; the cast throws if the route does not yield an
     * `ILoginService`.
     */
    private val loginService: ILoginService by lazy {
        ARouter.getInstance().build("/login/service").navigation() as ILoginService
    }

    private val apiService: WorkOrderApi = WorkOrderApi.holder

    /**
     * Must run before `initView` triggers `request`, because `request` reads `communityInfo` for
     * the community id.
     */
    override fun initData() {
        communityInfo = loginService.getCurrCommunity()
        // Only houses authorized to the current community are kept. For example, houses with
        // `authCommunityId` A, B and A under current community A leave two houses.
        communityInfo?.let { currCommunity ->
            houseList =
                loginService.getHouseList()?.filter { it.authCommunityId == currCommunity.communityId }

            // `ownedHouses` is the subset passing `hasAuthStatusTwo`; `checkAndNavigate` uses it
            // to decide whether the user may create an order.
            ownedHouses = houseList?.filter { it.hasAuthStatusTwo() }
            val defaultHouse = ownedHouses
            // The first owned house becomes current, so `currentHouse` stays null when no house
            // qualifies.
            if (defaultHouse != null && defaultHouse.isNotEmpty()) {
                currentHouse = defaultHouse[0]
            }

            parkingPlaces =
                loginService.getParkingList().filter { it.communityId == currCommunity.communityId }
        }

        Logger.info(
            "WorkOrder",
            "workOrderType=${workOrderType} currCommunity=${communityInfo} currHouse=${currentHouse}"
        )

        // Called after `currentHouse` is chosen, because it needs the house's `authHouseId`.
        requestCrlandHouseInfo()
        // Bound to this activity's lifecycle; each event reloads the list from the first page with
        // the spinner shown.
        EventBus.observe(EVENT_WORK_ORDER_OPERATION, this) {
            Logger.info("WorkOrder", "LiveDataBus EVENT_WORK_ORDER_OPERATION update")
            refresh()
        }
    }

    /**
     * Runs only for the quality-assurance kind and only when a current house exists; otherwise
     * nothing is requested.
     */
    private fun requestCrlandHouseInfo() {
        if (workOrderType == WORK_ORDER_TYPE_QUALITY_ASSURANCE) {
            currentHouse?.let { currentHouse ->
                lifecycleScope.launch {
                    // Any throwable from the call is logged and turned into a failed result by
                    // `ApiException`, so the coroutine reaches the success check instead of
                    // crashing.
                    val result = withContext(Dispatchers.IO) {
                        try {
                            apiService.getCrlandHouseInfo(currentHouse.authHouseId)
                        } catch (e: Throwable) {
                            Logger.exception("apiCall", "request error", e)
                            ApiException.of(e).toResponseResult()
                        }
                    }
                    if (result.isSuccess()) {
                        crlandHouseInfo = result.data
                    } else {
                        Logger.error(TAG, result.message)
                    }
                }
            }
        }
    }

    override fun initView() {

        // The title depends only on `workOrderType`; see `getTitleRes` for the fallback.
        supportActionBar?.setTitle(getTitleRes())
        binding.swipeRefresh.setOnRefreshListener { refresh() }
        with(binding.recyclerView)
        {
            layoutManager = LinearLayoutManager(this@WorkOrderListActivity)
            // One column with 16dp of spacing, converted to pixels for the decoration.
            addItemDecoration(GridSpacingItemDecoration(1, SizeUtils.dp2px(16f), false))
            adapter = this@WorkOrderListActivity.adapter
        }
        binding.actionButton.setText(getButtonTextRes())
        // `checkAndNavigate` runs first, and the analytics below fire on every click, even when
        // that call returned early with a dialog or toast.
        binding.actionButton.setDebouncedClickListener {
            checkAndNavigate()
            // 埋点
            when (workOrderType) {
                WORK_ORDER_TYPE_FEEDBACK -> {
                    ReportManager.run {
                        report("X05001002")
                        trackPageView(pageType = "功能页", pageName = "投诉建议")
                        trackOtherButtonClick(buttonName = "我要投诉建议", buttonAreaType = "投诉页", 1)
                    }
                }
                WORK_ORDER_TYPE_QUALITY_ASSURANCE -> {
                    ReportManager.run {
                        trackPageView(pageType = "功能页", pageName = "质保服务")
                        trackOtherButtonClick(buttonName = "创建质保服务工单", buttonAreaType = "质保服务页", 1)
                    }
                }
                WORK_ORDER_TYPE_WORK_ORDER -> {
                    ReportManager.run {
                        report("X03001002")
                        trackPageView(pageType = "功能页", pageName = "报修报事")
                        trackOtherButtonClick(buttonName = "我要报修报事", buttonAreaType = "报修页", 1)
                    }
                }
                WORK_ORDER_TYPE_HOUSE_KEEPER -> {
                    ReportManager.run {
                        report("X06001003")
                        trackPageView(pageType = "功能页", pageName = "管家评价")
                        trackOtherButtonClick(buttonName = "我要咨询管家", buttonAreaType = "管家页", 1)
                    }
                }
            }
        }


        // Posting defers the first load until after `initView` returns, so the swipe spinner set
        // in `refresh` can show on an attached layout.
        binding.swipeRefresh.post {
            refresh()
        }
    }

    /**
     * Unknown kinds get the repair title.
     */
    @StringRes
    private fun getTitleRes(): Int {
        return when (workOrderType) {
            WORK_ORDER_TYPE_FEEDBACK -> {
                R.string.work_order_tab_name_feedback
            }

            WORK_ORDER_TYPE_QUALITY_ASSURANCE -> {
                R.string.work_order_tab_name_quality_warranty
            }

            WORK_ORDER_TYPE_WORK_ORDER -> {
                R.string.work_order_tab_name_repair
            }

            WORK_ORDER_TYPE_HOUSE_KEEPER -> {
                R.string.work_order_tab_name_housekeeper_evaluation
            }

            else -> {
                R.string.work_order_tab_name_repair
            }
        }
    }

    /**
     * Unknown kinds get the repair button text, but their click does nothing because
     * `getCreateRoute` returns null.
     */
    @StringRes
    private fun getButtonTextRes(): Int {
        return when (workOrderType) {
            WORK_ORDER_TYPE_FEEDBACK -> {
                R.string.feedback_create_work_order
            }

            WORK_ORDER_TYPE_QUALITY_ASSURANCE -> {
                R.string.quality_assurance_create_work_order
            }

            WORK_ORDER_TYPE_WORK_ORDER -> {
                R.string.work_order_create_work_order
            }

            WORK_ORDER_TYPE_HOUSE_KEEPER -> {
                R.string.housekeeper_evaluation_create_housekeeper_evaluation
            }

            else -> {
                R.string.work_order_create_work_order
            }
        }
    }

    /**
     * Decides in order. With no houses and no parking at all, it shows the authorization dialog.
     * With no owned house and no authorized parking place (an empty parking list counts), it shows
     * a toast. Otherwise it opens the create page for this kind.
     */
    private fun checkAndNavigate() {
        if (houseList.isNullOrEmpty() && parkingPlaces.isNullOrEmpty()) {
            showAuthHouseDialog(communityInfo, this)
            return
        }

        // Example: two houses, none passing `hasAuthStatusTwo`, and one authorized parking place.
        // `none` is false, so the check passes and the asset type becomes PARKING.
        if (ownedHouses.isNullOrEmpty()
            && parkingPlaces?.none { it.isAuthorized } == true
        ) {
            ToastUtil.showLongRes(R.string.valuation_issue_only_need_to_be_submitted_by_unit_owner)
            return
        }
        // HOUSE wins whenever at least one owned house exists; otherwise PARKING is sent. The
        // enum's `value` is passed as the `assetType` int extra.
        val assetType = (if (!ownedHouses.isNullOrEmpty()) {
            AssetsType.HOUSE
        } else {
            AssetsType.PARKING
        }).value
        val createRoute = getCreateRoute()
        // A null route, for unknown kinds, skips navigation silently.
        createRoute?.let {
            ARouter.getInstance().build(createRoute).withInt("assetType", assetType)
                .navigation(this, REQUEST_CODE_CREATE_WORK_ORDER)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.e(
            "WorkOrder",
            "onActivityResult:${requestCode} ${resultCode}"
        )
        // Only the three request codes from this screen are handled, and only result code 201
        // triggers a reload. Cancels and other codes leave the list as it is.
        when (requestCode) {
            REQUEST_CODE_CREATE_WORK_ORDER,
            REQUEST_CODE_COMMENT_WORK_ORDER,
            REQUEST_CODE_PAY_WORK_ORDER,
            -> {
                if (resultCode == 201) {
                    refresh()
                }
            }

            else -> {}
        }
    }

    /**
     * Tracked on every `onStart`, so returning from the detail or create screens counts as another
     * page view.
     */
    override fun onStart() {
        super.onStart()
        // 埋点
        ReportManager.trackPage(this, getPageViewEventId())
    }

    /**
     * Quality assurance and unknown kinds yield an empty event id.
     */
    private fun getPageViewEventId(): String {
        return when (workOrderType) {
            WORK_ORDER_TYPE_WORK_ORDER -> "App_Pageview_service"
            WORK_ORDER_TYPE_HOUSE_KEEPER -> "X06001005"
            WORK_ORDER_TYPE_FEEDBACK -> "App_Pageview_complain"
            WORK_ORDER_TYPE_QUALITY_ASSURANCE -> ""
            else -> ""
        }
    }

    /**
     * Paging is reset before the request, so `request` reads the adapter's first-page info.
     */
    private fun reload() {
        Logger.e("WorkOrder", "fresh")
        adapter.resetLoadMore()
        hideStateView()
        request()
    }

    /**
     * Requests with whatever page number the adapter's page info holds at that moment.
     */
    private fun loadMore() {
        Logger.e("WorkOrder", "loadMore")
        request()
    }

    /**
     * Sets the spinner itself, so programmatic reloads (the event bus, activity results, the error
     * retry) show it too; `request` clears it.
     */
    private fun refresh() {
        binding.swipeRefresh.isRefreshing = true

        reload()
    }

    private fun request() {
        lifecycleScope.launch {
            // With no current community, the list call receives an empty community id.
            val communityId = communityInfo?.communityId ?: ""
            val pageSize = adapter.pageInfo.pageSize
            val pageNo = adapter.pageInfo.pageNum

            // The four branches differ only in endpoint. Each turns a thrown error into a failed
            // result, and an unknown kind produces null, which takes the error path with a null
            // message.
            val response = when (workOrderType) {
                WORK_ORDER_TYPE_WORK_ORDER -> withContext(Dispatchers.IO) {
                    try {
                        apiService.listReportRepair(communityId, pageSize, pageNo)
                    } catch (e: Throwable) {
                        Logger.exception("apiCall", "request error", e)
                        ApiException.of(e).toResponseResult()
                    }
                }

                WORK_ORDER_TYPE_HOUSE_KEEPER -> withContext(Dispatchers.IO) {
                    try {
                        apiService.listConsult(communityId, pageSize, pageNo)
                    } catch (e: Throwable) {
                        Logger.exception("apiCall", "request error", e)
                        ApiException.of(e).toResponseResult()
                    }
                }

                WORK_ORDER_TYPE_FEEDBACK -> withContext(Dispatchers.IO) {
                    try {
                        apiService.listComplainSuggest(communityId, pageSize, pageNo)
                    } catch (e: Throwable) {
                        Logger.exception("apiCall", "request error", e)
                        ApiException.of(e).toResponseResult()
                    }
                }

                WORK_ORDER_TYPE_QUALITY_ASSURANCE -> withContext(Dispatchers.IO) {
                    try {
                        apiService.listWarranty(communityId, pageSize, pageNo)
                    } catch (e: Throwable) {
                        Logger.exception("apiCall", "request error", e)
                        ApiException.of(e).toResponseResult()
                    }
                }

                else -> null
            }
            // Cleared before either path runs, so a failure also stops the spinner.
            binding.swipeRefresh.isRefreshing = false
            if (response?.isSuccess() == true) {
                // 正常路径
                val data = response.data

                // The create area is hidden only when `showButton` is exactly `false`; a missing
                // key or any other value keeps it visible.
                val emptyCode = data?.extraInfo?.get("showButton") == false
                // 根据 emptyCode 隐藏创建入口
                binding.container.visibility = if (emptyCode) View.GONE else View.VISIBLE

                val maxPage = data?.pageCount
                // Each raw item is wrapped with the list kind, so the adapter and the click
                // handlers know which kind it belongs to.
                val dataList = data?.data?.map {
                    WorkOrderBean(it, workOrderType)
                }

                // `pageCount` and the mapped items go to the adapter, which handles paging; the
                // block only configures the state view's icon and message.
                adapter.handleLoadMoreResult(maxPage, dataList) {
                    // 设置状态页图标和文案
                    val emptyTip = response.data?.extraInfo?.get("prompt") as? String
                    val emptyMessage = getString(CommonR.string.default_empty_tip)
                    // The server's `prompt` replaces the default empty text only for the repair
                    // kind and only when it is non-empty.
                    val message =
                        if (this@WorkOrderListActivity.workOrderType == WORK_ORDER_TYPE_WORK_ORDER
                            && !emptyTip.isNullOrEmpty()
                        ) emptyTip else emptyMessage

                    // Repair and feedback have their own icons; the two other kinds use the shared
                    // default icon.
                    val iconRes =
                        if (this@WorkOrderListActivity.workOrderType == WORK_ORDER_TYPE_WORK_ORDER) {
                            R.drawable.work_order_list_empty
                        } else if (this@WorkOrderListActivity.workOrderType == WORK_ORDER_TYPE_FEEDBACK) {
                            R.drawable.feedback_empty
                        } else {
                            CommonR.drawable.default_empty
                        }

                    stateViewController().setIcon(iconRes).setMessage(message).resetState()
                }
            } else {
                Logger.error("WorkOrder", response?.message)
                // 错误路径
                adapter.handleLoadMoreState {
                    // When the adapter passes true, the full error view is shown with a retry that
                    // refreshes from the first page; when it passes false, only a toast with the
                    // server message appears.
                    if (it) {
                        showErrorView(reload = {
                            refresh()
                        })
                    } else {
                        ToastUtil.showToastWithDetail(response?.message)
                    }
                }
            }
        }
    }

    /**
     * Built lazily on its first use in `initView`, so the listeners below are registered once and
     * stay bound to this activity.
     */
    private val adapter by lazy {
        WorkOrderItemAdapter().also { adapter ->
            adapter.loadMoreModule.setOnLoadMoreListener { loadMore() }
            adapter.setOnItemClickListener { _, _, position ->
                val item = adapter.data[position].bean
                Logger.e("WorkOrder", "setOnItemClickListener:" + position)
                ARouter.getInstance().build("/work_order/go/details")
                    .withString("work_order_id", item.workOrderId)
                    .withString("work_order_type", workOrderType)
                    .navigation()
            }
            // Only `sub_action_button_1` reports child clicks, and the handler below serves both
            // comment and pay actions.
            adapter.addChildClickViewIds(R.id.sub_action_button_1)
            adapter.setOnItemChildClickListener { _, _, position ->
                val item = adapter.getItem(position)
                Logger.e("WorkOrder", "setOnItemChildClickListener:" + position)
                // A comment task takes precedence over payment; an item that is neither does
                // nothing.
                if (item.bean.isCommentTask()) {
                    ARouter.getInstance().build("/work_order/go/comment")
                        .withString("communityId", item.bean.communityId)
                        .withString("workOrderId", item.bean.workOrderId)
                        .withString("task_id", item.bean.taskId)
                        .navigation(
                            this,
                            REQUEST_CODE_COMMENT_WORK_ORDER
                        )
                } else if (item.bean.isPaying()) {
                    // 埋点
                    ReportManager.trackEvent(
                        this,
                        "X03001004",
                        mapOf("from" to "list")
                    )

                    // Navigation to the pay page happens only inside the callback, after the
                    // pay-status check for the current community, which may be null.
                    ChargeCheckService.checkPayStatusAndShowDialog(
                        this,
                        "WORK_ORDER_PAY",
                        communityInfo?.communityId
                    ) {
                        // The authCommunityId of the current house is sent as "community_id", or
                        // the current community id when there is no current house.
                        val payCommunityId =
                            currentHouse?.authCommunityId ?: communityInfo?.communityId ?: ""
                        ARouter.getInstance().build("/work_order/go/pay")
                            .withString("work_order_id", item.bean.workOrderId)
                            .withString("community_id", payCommunityId)
                            .navigation(this, REQUEST_CODE_PAY_WORK_ORDER)
                    }
                }
            }

        }
    }


    private fun getCreateRoute(): String? {
        return when (workOrderType) {
            WORK_ORDER_TYPE_FEEDBACK -> "/work_order/go/feedback/create"
            WORK_ORDER_TYPE_QUALITY_ASSURANCE -> "/work_order/go/after_service/create"
            WORK_ORDER_TYPE_WORK_ORDER -> "/work_order/go/create"
            WORK_ORDER_TYPE_HOUSE_KEEPER -> "/work_order/go/housekeeper/create"
            else -> null
        }
    }

    /**
     * The type strings must match the values sent in the `work_order_type` extra. The three
     * request codes let `onActivityResult` tell apart returns from the create, comment and pay
     * screens.
     */
    companion object {
        private const val WORK_ORDER_TYPE_FEEDBACK = "feed_back"
        private const val WORK_ORDER_TYPE_QUALITY_ASSURANCE = "quality_assurance"
        private const val WORK_ORDER_TYPE_WORK_ORDER = "work_order"
        private const val WORK_ORDER_TYPE_HOUSE_KEEPER = "house_keeper"
        private const val EVENT_WORK_ORDER_OPERATION = "work_order_operation"
        private const val REQUEST_CODE_CREATE_WORK_ORDER = 101
        private const val REQUEST_CODE_COMMENT_WORK_ORDER = 102
        private const val REQUEST_CODE_PAY_WORK_ORDER = 103
    }
}
