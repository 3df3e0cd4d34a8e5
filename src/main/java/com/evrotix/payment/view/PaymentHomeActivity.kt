/*
 * Shows the user's unpaid charges grouped by community, as a title row per community followed by
 * one row per house, with optional remark and banner rows inserted at the top. A load starts in
 * setupRecycler and is repeated by pull-to-refresh, the error view's retry and the payment-success
 * event; each load runs loadData, then request, then bindPageModel or a prestore jump. On success,
 * bindPageModel rebuilds the list and then starts the banner and remark requests, which insert
 * their rows asynchronously. The items list is owned here and passed to the adapter, so every
 * change to it is followed by an adapter notify call; hasCommunity records whether the remark row
 * is already present.
 */
package com.evrotix.payment.view

import cardlist.BaseServiceSubCardAdapter as PaymentListAdapter
import android.annotation.SuppressLint
import android.graphics.RectF
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import payment.binding.CollapsingListBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.banner.BannerCard
import com.belberio.lib.common.banner.BannerCardModel
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.constant.AssetsType
import com.belberio.lib.common.service.ChargeCheckService
import com.belberio.lib.common.service.IResConfigService
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.bean.CheckCommunity
import com.belberio.lib.common.service.bean.CheckCommunityRequest
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.DateUtils
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.payment.PaymentStringRes
import com.evrotix.payment.holder.PayHomeTitleItem
import com.evrotix.payment.holder.PayHomeUnitItem
import com.evrotix.payment.holder.RemarkItem
import com.evrotix.payment.manager.ChargeManager
import com.evrotix.payment.model.ArrearsPageModel
import com.evrotix.payment.model.arrears.ChargeRequestModel
import com.evrotix.payment.model.arrears.CommunityChargeModel
import com.evrotix.payment.model.arrears.PayHomeTitleModel
import com.evrotix.payment.model.arrears.PayHomeUnitModel
import app.ixrevo.dpToPx
import app.event.EventBus
import ui.view.setDebouncedClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import list.ListItem
import delegate.LazyServiceDelegate as ServiceLazy
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider
import app.util.ToastUtil

/**
 * 缴费首页
 */
@Route(path = "/payment/go/main")
class PaymentHomeActivity : BaseActivity(), ToolbarProvider, ActivityHost {
    /**
     * Inflated on first access, so the toolbar, root view and list widgets all come from one
     * binding instance.
     */
    val viewBinding: CollapsingListBinding by lazy { CollapsingListBinding.inflate(layoutInflater) }

    override fun getToolbar(): Toolbar = viewBinding.toolbar

    /**
     * Passed to the adapter constructor; updateItems, checkPayStatus and refreshHeaderAndBanner
     * all mutate it in place and then notify the adapter themselves.
     */
    val items: MutableList<ListItem> = mutableListOf()

    private val adapter: PaymentListAdapter by lazy { PaymentListAdapter(items, this) }

    // 是否已经添加备注view
    private var hasCommunity = false

    // 跳转来源
    @JvmField
    @Autowired(name = "from")
    var from: String? = null

    /**
     * Supplies the user info, the login state and the current community used by the request, by
     * navigation and by the prestore check.
     */
    private val loginService: ILoginService by ServiceLazy(null, ILoginService::class)

    override fun getLayoutViews(): View = viewBinding.root

    override fun initData() {
        // Any payment-success event reloads the list while this activity is observing.
        EventBus.observe("wx_pay_result_success", this) {
            loadData()
        }
    }

    @Autowired(name = "detail")
    @JvmField
    var detail: String = "0"

    override fun initView() {
        // When detail is "1", the title and record button are not set up here;
        // refreshHeaderAndBanner sets them up later in either case.
        if ("1" != detail) {
            setupTitle()
        }

        viewBinding.button.setDebouncedClickListener {
            ARouter.getInstance().build("/payment/go/payment/record").navigation()
            ReportManager.trackEventWithApplication("X02001003")
            ReportManager.trackOtherButtonClick("缴费记录", "缴费页", 1)
        }
        viewBinding.swipeRefreshLayout.isEnabled = true

        setupRecycler()

        // Moves the loading, empty and error views down by 120dp.
        stateViewController().setTopMargin(dpToPx(120f))
    }

    fun setupTitle() {
        viewBinding.button.visibility = View.VISIBLE
        val title = resources.getString(PaymentStringRes.title_pay_living)

        viewBinding.toolbar.title = title
        supportActionBar?.setTitle(title)

        viewBinding.collapsingToolbar.title = title
    }


    private fun setupRecycler() {
        viewBinding.swipeRefreshLayout.setOnRefreshListener {
            loadData()
        }
        viewBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@PaymentHomeActivity)
            adapter = this@PaymentHomeActivity.adapter
        }

        // The first load starts only after the adapter is attached, so later notify calls reach a
        // bound RecyclerView.
        loadData()
    }

    private fun loadData() {
        hideStateView()

        // An empty list gets the full-page loading view; a list that is already shown keeps its
        // content and shows only the refresh spinner.
        if (items.isEmpty()) {
            showLoadingView()
        } else {
            viewBinding.swipeRefreshLayout.isRefreshing = true
        }

        fetchArrears()
    }

    private fun fetchArrears() {
        request()
    }

    private fun request() {
        // With no user info, a logged-out user is sent to login and this screen is closed. A
        // logged-in user gets a toast, and the loading state and spinner are cleared. Both paths
        // log and stop before any request is made.
        val userInfo = loginService.getUserInfo()
        if (userInfo == null) {
            if (!loginService.isLogin()) {
                ARouter.getInstance().build("/login/go/main").navigation()
                finish()
            } else {
                ToastUtil.showToastWithDetail("获取用户信息失败,请重新登录")
                hideStateView()
                viewBinding.swipeRefreshLayout.isRefreshing = false
            }
            Logger.error(TAG, "userInfo is null")
            return
        }

        // communityMsIdList is sent empty. from is whatever the router injected, until the first
        // bindPageModel clears it.
        val request = ChargeRequestModel(
            userId = userInfo.userId,
            mobile = userInfo.mobile,
            paymentSource = "YUEHOME_PAY",
            communityMsIdList = mutableListOf(),
            from = from
        )

        ChargeManager(this)
            .getArrearsItemList(request)
            .catch {
                // A failed flow replaces the page with an error view whose retry calls loadData
                // again.
                Logger.logError(TAG, "getArrearsItemList error, msg = ${it.message}")
                showErrorView {
                    loadData()
                }
            }
            .onCompletion {
                // Runs on both success and failure, so the spinner never stays on after a request
                // ends.
                viewBinding.swipeRefreshLayout.isRefreshing = false
            }
            .collectIn(lifecycleScope) {
                hideStateView()
                if (it.isSuccess) {
                    val pageData = it.data
                    if (pageData == null) {
                        showErrorView {
                            loadData()
                        }
                    } else if (navigatePrestore(detail, pageData.arrears)) {
                        // 已跳转预存页，延迟绑定数据
                        viewBinding.root.postDelayed({
                            bindPageModel(pageData)
                        }, 500L)
                    } else {
                        bindPageModel(pageData)
                    }
                } else {
                    // A failed response still refreshes the title and banner before choosing which
                    // state view to show.
                    refreshHeaderAndBanner()
                    Logger.warn(
                        TAG,
                        "getArrearsItemList failure, code = ${it.code}, msg = ${it.message}"
                    )
                    when (it.code) {
                        // 提示切换小区
                        15002001 -> {
                            // Code 15002001 shows page state 1 with a switch-community button. The
                            // button opens city selection for the current community if there is
                            // one, otherwise community selection.
                            stateViewController().setPageState(1)
                                .setActionButton(PaymentStringRes.switch_community) {
                                    val communityModel = loginService.getCurrCommunity()
                                    if (communityModel != null) {
                                        ARouter.getInstance()
                                            .build("/home/go/choose_city")
                                            .withString("community_id", communityModel.communityId)
                                            .withString("page_from", "communityItem")
                                            .withString("community_name", communityModel.communityName)
                                            .navigation()
                                    } else {
                                        ARouter.getInstance().build("/community/go/choose")
                                            .navigation()
                                    }

                                }
                                .setMessage(PaymentStringRes.switch_community_for_pay)
                                .resetState()
                        }

                        15002002 -> {
                            // Code 15002002 shows page state 3 with the empty-state message
                            // instead of the generic error.
                            stateViewController().setPageState(3)
                                .setMessage(PaymentStringRes.state_empty_tip)
                                .resetState()
                        }

                        else -> {
                            showErrorView {
                                loadData()
                            }
                        }
                    }
                }
            }
    }

    // 查询小区状态，需要时在列表顶部插入备注
    fun checkPayStatus() {
        lifecycleScope.launch {
            // A thrown error is logged and converted into a response object, so the when below
            // checks both outcomes in the same way.
            val resp: ResponseResult<CheckCommunity> = withContext(Dispatchers.IO) {
                try {
                    ChargeCheckService.service.checkCommunity(CheckCommunityRequest.create("LIFE_PAY"))
                } catch (e: Throwable) {
                    Logger.logThrowable("apiCall", "request error", e)
                    ApiException.from(e).toResponse()
                }
            }
            when {
                resp.isSuccess.not() -> {}
                resp.data?.getRemarkVisible() != true -> {}
                // A remark is inserted only when the call succeeded, the remark is marked visible
                // and none has been added yet.
                hasCommunity -> {}
                else -> {
                    hasCommunity = true
                    // Inserted at index 0, so a remark arriving after the banner ends up above it.
                    items.add(0, RemarkItem(resp.data?.getRemark()))
                    adapter.notifyItemInserted(0)
                    viewBinding.recyclerView.smoothScrollToPosition(0)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(items: List<CommunityChargeModel>?) {
        // With no arrears, the list is emptied and hasCommunity is reset so a later load can add
        // the remark again; a no-arrears message is then shown.
        if (items.hasArrears().not()) {
            this.items.clear()
            hasCommunity = false
            adapter.notifyDataSetChanged()
            stateViewController()                .setMessage(PaymentStringRes.no_arrears_tip)
                .resetState()
            return
        }

        // Clearing also removes the banner and remark rows from the previous load;
        // refreshHeaderAndBanner and checkPayStatus add them back afterwards.
        if (this.items.isNotEmpty()) {
            this.items.clear()
            hasCommunity = false
        }

        items?.forEach { community ->
            // 增加总的标题
            val title = PayHomeTitleModel(
                communityId = community.communityId,
                communityMsId = community.communityMsId,
                communityName = community.communityName,
                mustPayAmount = community.totalArrearsAmount,
                houseCount = community.arrearsOrderList.size,
                paymentSwitchOn = community.disableStatus == 0,
                message = community.message
            )
            // Communities with no orders add no rows at all. For example, if community A has 2
            // houses and community B has 0, the list becomes A's title, A's house 1 and A's house
            // 2.
            if (community.arrearsOrderList.isNotEmpty()) {
                this.items.add(PayHomeTitleItem(title))
            }
            // 增加各分项
            community.arrearsOrderList.forEach { order ->
                val entity = PayHomeUnitModel(
                    communityId = community.communityId,
                    communityMsId = community.communityMsId,
                    communityName = community.communityName,
                    houseId = order.houseId.orEmpty(),
                    houseMsId = order.houseMsId.orEmpty(),
                    houseName = order.houseName.orEmpty(),
                    houseType = order.houseType,
                    month = DateUtils.formatNow("yyyy-MM"),
                    mustPayAmount = order.houseTotalArrearsAmount ?: "0",
                    preStoreAmount = order.housePrestoreBalance ?: "0",
                    hangupAmount = order.houseHangUpAmount ?: "0",
                    arrearsBillList = order.arrearsBillList.orEmpty(),
                    hangUpBillList = order.hangUpBillList.orEmpty(),
                    isContainLastPayment = order.arrearsAge > 1,
                    isPaySwitchON = community.disableStatus == 0,
                    isPrestoreSwitchON = community.prestoreChargeStatus == 1
                )

                // Missing amounts default to "0" and missing ids and names to empty strings. month
                // is the current month, not a value from the response. isContainLastPayment is
                // true only when arrearsAge is greater than 1.
                this.items.add(PayHomeUnitItem(entity))
            }
        }
        // Every row may have changed, so the whole adapter is refreshed at once.
        adapter.notifyDataSetChanged()
    }

    fun bindPageModel(pageModel: ArrearsPageModel) {
        // The rows are rebuilt before the banner and remark requests start, so those inserts land
        // at the top of the new list.
        updateItems(pageModel.arrears)
        refreshHeaderAndBanner()
        checkPayStatus()
        // Only tips with type 1 are shown as a toast.
        pageModel.tips?.takeIf { it.type == 1 }?.let { tips ->
            ToastUtil.showToastWithDetail(tips.text)
        }
        // 清空 from 字段
        from = null
    }

    /**
     * Null returns false, and so does a list in which every community has an empty order list.
     */
    fun List<CommunityChargeModel>?.hasArrears(): Boolean {
        return this?.any { item ->
            item.arrearsOrderList.isNotEmpty()
        } ?: false
    }

    /**
     * 设置标题并刷新活动 Banner
     */
    fun refreshHeaderAndBanner() {
        setupTitle()
        // banner
        ARouter.getInstance()
            .navigation(IResConfigService::class.java)
            .banner(loginService.getCurrCommunity()?.communityId.orEmpty(), 2)
            .onEach {
                // Each emission first removes any existing banner row, even an empty one, so an
                // empty result clears the banner; empty results are then filtered out and add
                // nothing.
                val index = items.indexOfFirst { item -> item is BannerCard }
                if (index >= 0) {
                    items.removeAt(index)
                    adapter.notifyItemRemoved(index)
                }
            }
            .filter { item -> item.isNotEmpty() }
            .map { BannerCardModel(2, it, RectF(17f, 20f, 17f, 0f)) }
            .collectIn(lifecycleScope) {
                // The banner goes below the remark row when the remark is already first; otherwise
                // it goes at the top.
                val index = if (items.firstOrNull() is RemarkItem) 1 else 0
                items.add(index, BannerCard(it))
                adapter.notifyItemInserted(index)
            }
    }

    override fun onResume() {
        super.onResume()
        ReportManager.trackPage(this, "App_Pageview_chargelist")
        ReportManager.setPageEventProperties(pageName = "生活缴费", pageType = "功能页")
    }

    /**
     * Returns true only after starting navigation to the prestore page. Setting detail back to "0"
     * means only the first successful load with detail "1" can jump. The jump also needs exactly
     * one community with exactly one house, prestore charging enabled, and a current community id
     * equal to that community's communityMsId. For example, one community with two houses returns
     * false, and the list is bound at once.
     */
    fun navigatePrestore(
        detail: String?,
        arrears: List<CommunityChargeModel>?,
    ): Boolean {
        if ("1" != detail) {
            return false
        }

        this.detail = "0"

        if (arrears == null || arrears.size != 1) {
            return false
        }

        val model = arrears.first()

        if (model.arrearsOrderList.size != 1 || !model.isPrestoreCharge) {
            return false
        }

        if (loginService.getCurrCommunity()?.communityId != model.communityMsId) {
            return false
        }

        val orderModel = model.arrearsOrderList.first()

        ARouter.getInstance()
            .build("/payment/go/asset/prestore")
            .withString("communityId", model.communityId)
            .withString("communityMsId", model.communityMsId)
            .withString("house_id", orderModel.houseId)
            .withString("house_ms_Id", orderModel.houseMsId)
            .withString("house_name", model.communityName + orderModel.houseName)
            .withBoolean("prestore_enabled", model.isPrestoreCharge)
            .withInt(
                "assetType", if (model.arrearsOrderList.first().houseType == "position") {
                    AssetsType.PARKING
                } else {
                    AssetsType.HOUSE
                }.value
            )
            .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            .navigation(this)

        return true
    }

    companion object
}
