/*
 * Shows a paged list of paid records for one community, with pull-to-refresh, load-more paging and
 * a menu entry to the monthly bill screen. Each load first fetches the charge config, which sets
 * the load-more footer and whether the month-bill item shows. It then requests one records page
 * using the adapter's pageInfo. A generation counter drops responses from loads begun before the
 * latest first-page reload. A successful records response triggers the pay-status check, which may
 * add a remark header, and tapping a row routes to transaction details.
 */
package com.evrotix.payment.view

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.PaymentApi
import payment.binding.CollapsingRefreshBinding
import payment.binding.SingleTitleBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.service.ChargeCheckService
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.bean.CheckCommunity
import com.belberio.lib.common.service.bean.CheckCommunityRequest
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.evrotix.payment.PaymentLayoutIds
import com.evrotix.payment.PaymentRawRes
import com.evrotix.payment.PaymentResourceIds
import com.evrotix.payment.model.ChargeConfig
import com.evrotix.payment.model.PaymentRecordModel
import delegate.LazyServiceDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.loadmore.LoadMoreAdapter
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider
import app.util.ToastUtil
import app.stateview.StateViewDefaults
import widget.TimeRangeLoadMoreView

/**
 * 缴费记录页
 */
@Route(path = "/payment/go/payment/record")
class PaymentRecordActivity : BaseActivity(), ActivityHost, ToolbarProvider {

    private val viewBinding by lazy { CollapsingRefreshBinding.inflate(layoutInflater) }

    override fun getAnchorView(): RecyclerView = viewBinding.recyclerView

    override fun getLayoutViews(): CoordinatorLayout = viewBinding.root

    override fun getToolbar(): Toolbar = viewBinding.toolbar

    /**
     * Holds the remark from the pay-status check, padded 20dp on every side after conversion to
     * pixels.
     */
    private val headerBinding by lazy {
        SingleTitleBinding.inflate(layoutInflater).apply {
            val margin = SizeUtils.dp2px(20f)
            root.setPadding(margin, margin, margin, margin)
        }
    }

    /**
     * The adapter copies communityId once, when it is first built, so reassigning the activity's
     * field later does not change the ids sent on row clicks.
     */
    private val adapter: PaymentRecordAdapter by lazy {
        PaymentRecordAdapter().apply {
            loadMoreModule.loadMoreView = TimeRangeLoadMoreView()
            communityId = this@PaymentRecordActivity.communityId
        }
    }

    private val loginService: ILoginService by LazyServiceDelegate(null, ILoginService::class)

    /**
     * Defaults to the login service's current community during construction; ARouter injection can
     * then overwrite it with the "communityId" extra.
     */
    @JvmField
    @Autowired(name = "communityId")
    var communityId: String? = loginService.getCurrCommunity()?.communityId

    /**
     * Updated only when a config request succeeds; a failed request leaves the previous value in
     * place.
     */
    var chargeConfig: ChargeConfig? = null

    // Bumped on every first-page reload so that results of older requests are ignored.
    private var loadGeneration = 0

    override fun initData() {}

    /**
     * The adapter and its listeners must exist before refreshPage, so the first load has a list to
     * fill.
     */
    override fun initView() {
        initRecycler()
        refreshPage()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(PaymentRawRes.paymentRecordMenu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * This handles only the month-bill item: it reports an event and opens the all-bill screen in
     * MONTH_BILL mode for the current community.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == PaymentResourceIds.menuMonthBill) {
            Logger.e(TAG, "goto month record")
            ReportManager.trackEventWithApplication("X02001006")
            ARouter.getInstance().build("/payment/go/all/bill")
                .withString("from", "MONTH_BILL")
                .withString("community_id", communityId)
                .navigation()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initRecycler() {
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@PaymentRecordActivity)
            adapter = this@PaymentRecordActivity.adapter
        }
        viewBinding.swipeRefreshLayout.setOnRefreshListener { refreshPage() }
        adapter.loadMoreModule.setOnLoadMoreListener { loadMore() }
    }

    /**
     * Shows the spinner and clears any empty or error view before reloading from page one.
     */
    private fun refreshPage() {
        viewBinding.swipeRefreshLayout.isRefreshing = true
        hideStateView()
        reloadFirstPage()
    }

    /**
     * The bump must come before loadPaymentRecords, which captures the new value, and paging is
     * reset before the request reads pageNum.
     */
    private fun reloadFirstPage() {
        loadGeneration++
        adapter.resetLoadMore()
        loadPaymentRecords()
    }

    /**
     * A failure here marks only the footer as failed; the full-page error view is not shown.
     */
    private fun loadMore() {
        loadPaymentRecords(true)
    }

    /**
     * 检查缴费状态，需要时显示提示
     */
    private fun checkPayStatus() {
        // The request runs on the IO dispatcher, and any throwable becomes a failed
        // ResponseResult, so errors do not escape the coroutine.
        lifecycleScope.launch {
            val result: ResponseResult<CheckCommunity> = withContext(Dispatchers.IO) {
                try {
                    ChargeCheckService.service.checkCommunity(
                        CheckCommunityRequest.create("LIFE_PAY")
                    )
                } catch (e: Throwable) {
                    Logger.error("apiCall", "request error", e)
                    ApiException.create(e).toResponseResult()
                }
            }
            // A header is set only when the check succeeds and the remark is flagged visible;
            // otherwise nothing changes.
            if (result.isSuccess && result.data != null && result.data?.getRemarkVisible() == true) {
                headerBinding.titleView.text = result.data?.getRemark()
                adapter.setHeaderView(headerBinding.root)
            }
        }
    }

    /**
     * 加载缴费记录
     */
    private fun loadPaymentRecords(isLoadMore: Boolean = false) {
        // Captured before suspending and compared after the records request returns. Example: page
        // 2 is loading with generation 3, and a pull-to-refresh makes it 4. The page-2 result then
        // sees 3 != 4 and returns without touching the list.
        val generation = loadGeneration
        lifecycleScope.launch {
            // The config is fetched on every load, first page or not. If it fails, a toast is
            // shown, but the records request still runs.
            val configResult = PaymentApi.instance().loadChargeConfig(communityId)
            if (configResult.isSuccess) {
                chargeConfig = configResult.data
                if (chargeConfig?.newTimeRange() == true) {
                    adapter.loadMoreModule.loadMoreView =
                        TimeRangeLoadMoreView(chargeConfig?.getTimeRangeString())
                }
                val menuMonth = viewBinding.toolbar.menu.findItem(PaymentResourceIds.menuMonthBill)
                menuMonth?.isVisible = chargeConfig?.monthBillOpen() == true
            } else {
                ToastUtil.showToastWithDetail(configResult.message)
            }
            // A null communityId is sent as an empty string.
            val params = mapOf(
                "communityId" to (communityId ?: ""),
                "pageNum" to adapter.pageInfo.pageNum.toString(),
                "pageSize" to adapter.pageInfo.pageSize.toString(),
            )
            val result = PaymentApi.instance().loadPaidRecords(params)
            if (generation != loadGeneration) return@launch
            // Only the current generation reaches this point, so a stale response neither stops
            // the spinner nor changes the list.
            viewBinding.swipeRefreshLayout.isRefreshing = false
            if (result.isSuccess) {

                adapter.setPageCount(result.data?.pages ?: 0)

                // When data or its list is null, paging, footer and header are left as they were.
                result.data?.list?.also { list ->
                    // 空列表
                    if (adapter.pageInfo.isFirstPage && list.isEmpty()) {
                        // An empty first page clears the list and shows the empty view. An empty
                        // later page takes the else branch and appends nothing.
                        adapter.loadData(mutableListOf())
                        showEmptyView()
                    } else {
                        val paymentRecords = list.map {
                            PaymentRecordModel(
                                feeType = it.itemName,
                                houseName = it.subjectInfo,
                                date = it.tradeTime,
                                feeAmount = it.price.toString(),
                                billType = it.billTypeName,
                                payId = it.transactionId,
                            )
                        }
                        adapter.loadMoreModule.isEnableLoadMore = true
                        // Page one replaces the rows, so a refresh discards older ones.
                        if (adapter.pageInfo.isFirstPage) {
                            adapter.setList(paymentRecords)
                        } else {
                            adapter.addData(paymentRecords)
                        }
                        // On the last page the footer switches to its end state. Otherwise the
                        // footer resets and pageInfo advances, so the next loadMore requests the
                        // following page.
                        if (adapter.pageInfo.isLastPage) {
                            adapter.loadMoreModule.loadMoreEnd(false)
                        } else {
                            adapter.loadMoreModule.loadMoreComplete()
                            adapter.pageInfo.nextPage()
                        }
                    }
                    // This runs after each successful page that has a list, not only the first.
                    checkPayStatus()
                }
            } else {
                if (isLoadMore) {
                    adapter.loadMoreModule.loadMoreFail()
                } else {
                    // A failed first-page load shows an error view whose retry goes through
                    // refreshPage.
                    StateViewDefaults.showErrorViewWithDefaults(this@PaymentRecordActivity) {
                        refreshPage()
                    }
                }
                ToastUtil.showToastWithDetail("获取缴费记录异常，请重试")
                Logger.e(TAG, "getPaidRecords error: ${result.message}")
            }
        }
    }

    class PaymentRecordAdapter :
        LoadMoreAdapter<PaymentRecordModel>(PaymentLayoutIds.itemPaymentRecord) {
        var communityId: String? = null

        override fun convert(holder: BaseViewHolder, item: PaymentRecordModel) {
            holder.setText(PaymentResourceIds.tvFeeType, item.feeType)
                .setText(PaymentResourceIds.tvHouseName, item.houseName)
                .setText(PaymentResourceIds.tvDate, item.date)
                .setText(PaymentResourceIds.tvFeeAmount, (item.feeAmount))
            // A new listener is set on each bind and captures this item's billType and payId, so
            // recycled holders route with the current row's ids.
            holder.itemView.setOnClickListener {
                ARouter.getInstance().build("/payment/go/transaction/record")
                    .withString("communityId", communityId)
                    .withString("from", "record")
                    .withString("billType", item.billType)
                    .withString("payId", item.payId)
                    .navigation()
            }
        }
    }
}
