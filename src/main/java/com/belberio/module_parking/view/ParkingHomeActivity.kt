/*
 * Shows the parking card list for the user's current community, with a list footer that holds
 * apply and buy buttons. initData first uses the login service to check that the user has houses
 * in the current community and that at least one of them is verified. If either check fails, it
 * shows a state page and stops before any request is made. After that, reloadAll resets the
 * adapter's page and calls loadParkingCards; it runs at start, on pull-to-refresh, on the
 * "parking_card_refresh" event and on an error dialog's retry. Load-more calls loadParkingCards
 * without the reset, and each response either fills the adapter or shows an empty-state page or an
 * error dialog.
 */
package com.belberio.module_parking.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.bean.HouseInfo
import com.belberio.lib.report.ReportHelper
import com.belberio.lib.utils.Logger
import com.belberio.module_parking.model.ParkingListCardModel
import c6.EventBusHelper
import c6.EventMessage
import g6.ServiceLazy
import h8.VerifyStrings
import i8.ParkingCardAdapter
import d8.ToastUtils
import k8.ActivityParkingHomeBinding
import k8.ParkingHomeFooterBinding
import m6.StateViewStrings
import m8.ParkingApi
import o6.StateViewHelper
import w3.a_2

@Route(path = "/park/go/main")
class ParkingHomeActivity : BaseActivity() {
    private val viewbinding by lazy { ActivityParkingHomeBinding.inflate(layoutInflater) }
    private val bottomFooter by lazy { ParkingHomeFooterBinding.inflate(layoutInflater) }
    /**
     * Every relation, house and user lookup in this activity goes through this service.
     */
    private val loginService: ILoginService by ServiceLazy(null, ILoginService::class)

    // 构建需要的参数
    private var houseList: List<HouseInfo>? = null

    // 已认证的业主房屋
    private var ownerHouseList: List<HouseInfo>? = null
    /**
     * Holds the paging state (pageInfo and total pages) that loadParkingCards reads when it builds
     * each request.
     */
    private val adapter by lazy { ParkingCardAdapter() }

    override fun getLayoutViews(): View {
        return viewbinding.root
    }

    override fun getAnchorView(): View {
        return viewbinding.recycleView
    }

    override fun initData() {
        //埋点
        ReportHelper.reportPage(this, "App_Pageview_parking")
        // Refresh stays off until both house checks pass, so a swipe on the no-house or not-owner
        // page cannot start a load.
        viewbinding.swipeLayout.setEnabled(false)
        val relation = loginService.getCurrentRelation()
        relation?.let { community ->
            houseList = loginService.buildHouseholdMap()?.filter { it.communityId == community.communityId }
            ownerHouseList = houseList?.filter { it.verify }
        }
        if (houseList.isNullOrEmpty()) {
            stateViewController()
                .update(1)
                .setDescText(StateViewStrings.TXT_NO_HOUSE)
                .setActionButtonText(StateViewStrings.BTN_GO_BIND_HOUSE) {
                    // With no community id, the button goes to the community chooser. Otherwise it
                    // goes to the city chooser and passes the current community's id and name.
                    if (relation?.communityId.isNullOrEmpty()) {
                        //进入选择小区页面
                        a_2.c().a("/community/go/choose").navigation()
                    } else {
                        a_2.c()
                            .a("/home/go/choose_city")
                            .withString("community_id", relation?.communityId)
                            .withString("page_from", "communityItem")
                            .withString("community_name", relation?.communityName)
                            .navigation()
                    }
                }
                .showPage()
            return
        }

        // Houses exist but none has verify set, so the page for a non-owner is shown and no card
        // request is made.
        if (ownerHouseList.isNullOrEmpty()) {
            stateViewController().update(3)
                .setDescText(StateViewStrings.TXT_NO_NWNER).showPage()
            return
        }
        viewbinding.swipeLayout.setEnabled(true)
        // This observer is registered only on the verified path, with this activity as its owner.
        // Each event reloads from the first page.
        EventBusHelper.observe<EventMessage<Unit>>(tag = "parking_card_refresh", owner = this) {
            reloadAll()
        }
        //加载列表数据
        reloadAll()
    }

    override fun initView() {
        setSupportActionBar(viewbinding.toolbar)
        setupList()
    }

    private fun setupList() {
        with(viewbinding.recycleView) {
            layoutManager = LinearLayoutManager(this@ParkingHomeActivity)

            adapter = this@ParkingHomeActivity.adapter
        }
        // The footer is part of the adapter, so it scrolls after the last card rather than being
        // fixed on screen.
        adapter.addFooterView(bottomFooter.root)
        bottomFooter.tvApplyCard.setOnClickListener {
            a_2.c().a("/park/go/apply/card").navigation()
            ReportHelper.reportEvent("X04001002")
        }
        bottomFooter.tvBuyCard.setOnClickListener {
            a_2.c().a("/park/go/add/card").navigation()
            ReportHelper.reportEvent("X04001004")
        }

        viewbinding.swipeLayout.setOnRefreshListener {
            reloadAll()
        }
        // Load-more continues from the adapter's current page, while a swipe refresh starts again
        // from the first page.
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadMoreCards()
        }
    }



    // 获取停车卡列表数据
    fun fetchParkingCards() {
        // Resetting the page makes the next request start from the first page. loadMoreCards skips
        // this step so that it continues from the current page.
        adapter.resetPage()
        loadParkingCards()
    }

    private fun loadMoreCards() {
        loadParkingCards(true)
    }

    // 加载数据
    fun loadParkingCards(isLoadMore: Boolean = false) {
        val currentRelation = loginService.getCurrentRelation()
        val uid = loginService.getUserInfo()?.uid
        val communityId = currentRelation?.communityId
        // If either the community id or the user id is missing, nothing is requested.
        if (!communityId.isNullOrEmpty() && !uid.isNullOrEmpty()) {
            ParkingApi(this@ParkingHomeActivity)
                .onFailure {
                    // A failure stops the refresh spinner. During load-more, the load-more
                    // module's t() is called instead of showing the retry dialog.
                    viewbinding.swipeLayout.isRefreshing = false
                    if (isLoadMore) {
                        adapter.loadMoreModule.t()
                    } else {
                        StateViewHelper.showServerErrorDialog(this@ParkingHomeActivity) {
                            reloadAll()
                        }
                    }
                }
                ?.getParkingCardList(
                    uid,
                    communityId,
                    adapter.pageInfo.page.toString(),
                    adapter.pageInfo.pageSize.toString()
                )
                ?.subscribe({
                    viewbinding.swipeLayout.isRefreshing = false
                    if (it.code == 200) {
                        // Total pages falls back to 0 when the response has no data.
                        adapter.setTotalPages(it.data?.pages ?: 0)
                        it.data?.list?.let { itData ->
                            // 如果是下拉刷新，并且无数据，就显示状态页面
                            if (adapter.pageInfo.isFirstPage() && itData.isEmpty()) {
                                // An empty first page shows a state page whose buttons repeat the
                                // footer's routes and report codes. The empty list is still passed
                                // to addPageData.
                                stateViewController()
                                    .update(1)
                                    .setDescText(VerifyStrings.TXT_NO_PARKING_CARD)
                                    .setActionButtonText(
                                        VerifyStrings.BTN_GO_APPLY_PARKING,
                                        clickListener = {
                                            a_2.c()
                                                .a("/park/go/apply/card")
                                                .navigation()
                                            ReportHelper.reportEvent("X04001002")
                                        })
                                    .setGoBuyParkingButtonText(VerifyStrings.BTN_GO_BUY_PARKING,
                                        clickListener = {
                                            a_2.c()
                                                .a("/park/go/add/card")
                                                .navigation()
                                            ReportHelper.reportEvent("X04001004")
                                        })
                                    .showPage()

                                val dataList = arrayListOf<ParkingListCardModel>()//空列表数据
                                adapter.addPageData(dataList)
                            } else {
                                // A non-empty page, or an empty later page, shows the footer
                                // buttons and hides the state view. Each item is then mapped to a
                                // ParkingListCardModel, and a null community name becomes an empty
                                // string.
                                bottomFooter.rlParkingBottomButtons.visibility = View.VISIBLE
                                hideStateView()
                                val dataList = arrayListOf<ParkingListCardModel>()
                                itData.forEach { i ->
                                    val ibean = ParkingListCardModel(
                                        i.communityName ?: "",
                                        i.plateNum,
                                        i.endTime,
                                        i.cardStatus,
                                        i.monthCardId,
                                        i.duration,
                                        i.cause,
                                        i.maxTime,
                                        i.communityId,
                                        i.monthCardDescribe
                                    )
                                    dataList.add(ibean)
                                }

                                adapter.addPageData(dataList)
                            }
                        }

                    } else {
                        // A reply other than code 200 is logged. The load-more module's t() is
                        // called if this was a load-more, and the retry dialog is shown in both
                        // cases.
                        Logger.warn(
                            TAG,
                            "getParkingCardList failed: code = ${it.code}, msg = ${it.message}"
                        )
                        if (isLoadMore) adapter.loadMoreModule.t()
                        StateViewHelper.showServerErrorDialog(this@ParkingHomeActivity) {
                            reloadAll()
                        }
                    }
                }, {
                    // A thrown error is logged and shown in a toast, and the retry dialog appears
                    // whether or not this was a load-more.
                    viewbinding.swipeLayout.isRefreshing = false
                    Logger.error(TAG, "getParkingCardList error: msg = ${it.message}")
                    ToastUtils.show("获取月卡列表数据失败", "${it.message}")
                    StateViewHelper.showServerErrorDialog(this@ParkingHomeActivity) {
                        reloadAll()
                    }
                })
        }
    }

    private fun reloadAll() {
        // The spinner is switched on here and only switched off by the request callbacks.
        viewbinding.swipeLayout.isRefreshing = true
        hideStateView()
        fetchParkingCards()
    }
}
