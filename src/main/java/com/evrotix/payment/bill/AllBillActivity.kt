/*
 * Shows the user's bills for one property asset in one of two modes chosen by billType: a monthly
 * view loaded in a single coroutine call, and a paid-bill history loaded year by year with
 * load-more paging. The asset comes from the injected assetInfo or, in monthly mode, from the
 * authorized asset list. Every asset change goes through updateAssetDisplay, which clears the list
 * and calls refreshData. refreshData resets paging and the year cursor before loadBillList sends
 * the request for the current mode. Both request paths end in populateBillList, which turns year
 * entries into header-plus-item rows and advances loadMorePage.
 */
package com.evrotix.payment.bill

import android.annotation.SuppressLint
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.NumberUtil
import app.util.ToastUtil
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.service.ICommunityService
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.DateUtils
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.payment.PaymentStringRes
import com.evrotix.payment.api.bean.AuthorizedAssetInfo
import binding.AllBillBinding
import com.evrotix.payment.manager.ChargeManager
import com.evrotix.payment.model.BillItemModel
import com.evrotix.payment.model.paid.HousePaidBillItem
import com.evrotix.payment.model.paid.HousePaidBillList
import com.evrotix.payment.model.paid.HousePaidBillRequest
import kotlinx.coroutines.launch
import api.PaymentApi
import delegate.LazyServiceDelegate
import com.belberio.evrotix.R
import app.stateview.StateViewDefaults
import adapter.ItemViewType
import ui.loadmore.LoadMorePage
import ui.refresh.ActivityHost
import ui.view.setDebouncedClickListener
import kotlin.jvm.JvmField

/**
 * Registered with ARouter under this path; the Autowired fields below are the extras that route
 * can carry.
 */
@Route(path = "/payment/go/all/bill")
class AllBillActivity : BaseActivity(), ActivityHost {

    /**
     * Read by the communityId initializer, so this delegate is first used while the activity
     * object is being constructed.
     */
    private val loginService by LazyServiceDelegate(null, ILoginService::class)

    /**
     * Year cursor for ALL_BILL paging. resetAndLoad sets it to the current year and
     * loadPreviousYear decrements it. loadPreviousYear parses it with toInt, so it must hold only
     * digits and be set before any load-more callback.
     */
    private lateinit var currentYear: String

    /**
     * Defaults to the login service's current community, and an injected community_id replaces it.
     * In monthly mode it chooses which authorized assets are fetched and is passed to
     * populateBillList as the bill items' community.
     */
    @JvmField
    @Autowired(name = "community_id")
    var communityId: String? = loginService.getCurrCommunity()?.communityId

    /**
     * Only "MONTH_BILL" and "ALL_BILL" are tested; any other value takes the paid-bill path but
     * gets no load-more listener. The lazy adapter reads it on first access, so it must be final
     * by then.
     */
    @JvmField
    @Autowired(name = "from")
    var billType = "MONTH_BILL"

    /**
     * In ALL_BILL mode this is the only source of ids for the request; in MONTH_BILL mode
     * updateAssetDisplay overwrites it from the selected authorized asset.
     */
    @JvmField
    @Autowired(name = "asset_info")
    var assetInfo: BillAssetInfo? = null

    private val communityService by LazyServiceDelegate(null, ICommunityService::class)
    private var authorizedAssetInfo: AuthorizedAssetInfo? = null
    /**
     * Index into authAssetList; it stays 0 until the user picks another asset in the bottom sheet.
     */
    private var selectedAssetIndex: Int = 0

    // region UI
    private val viewBinding by lazy { AllBillBinding.inflate(layoutInflater) }

    override fun getAnchorView(): RecyclerView {
        return viewBinding.rvAllBill
    }

    override fun getLayoutViews(): CoordinatorLayout {
        return viewBinding.root
    }

    // endregion

    // region Data
    private val adapter by lazy { BillAdapter(billType) }

    /**
     * Holds the page number and size for paid-bill requests; it is reset on each refresh and
     * advanced once per non-empty response.
     */
    private val loadMorePage by lazy { LoadMorePage() }

    override fun initData() {
        // Monthly mode must fetch the user's assets first. On an empty list it shows a toast and
        // stops, so nothing is loaded. Other modes render the injected assetInfo directly.
        if (billType == "MONTH_BILL") {
            // 资产查询
            communityService.getAuthAssetList(communityId).collectIn(lifecycleScope) {
                authorizedAssetInfo = it
                if (authorizedAssetInfo?.authAssetList.isNullOrEmpty()) {
                    ToastUtil.showToastWithDetail("没有房屋资产")
                    return@collectIn
                }
                updateAssetDisplay()
            }
        } else {
            updateAssetDisplay()
        }
    }

    private fun resetAndLoad() {
        // Load-more is switched off before reloading so a scroll during the first page cannot call
        // loadPreviousYear; populateBillList switches it back on after appending data.
        adapter.loadMoreModule.isEnableLoadMore = false
        loadMorePage.resetPage()
        currentYear = DateUtils.currentYear()
        loadYearBills()
    }

    @SuppressLint("CheckResult")
    private fun updateAssetDisplay() {
        // getOrNull keeps a missing list or an out-of-range index from throwing; assetInfo then
        // keeps its previous value.
        authorizedAssetInfo?.authAssetList?.getOrNull(selectedAssetIndex)?.let {
            assetInfo = BillAssetInfo(
                it.communityId,
                it.communityName,
                it.assetId,
                it.assetName,
                it.assetType,
                null,
                null
            )
        }

        viewBinding.tvAsset.text = assetInfo?.assetNameStr
        // With two or more assets, a click opens a single-choice bottom sheet. Picking an entry
        // stores its index and re-runs this method, which rebuilds assetInfo, installs the
        // listener again and reloads. With one asset or none, the label's drawables are removed.
        if ((authorizedAssetInfo?.authAssetList?.size ?: 0) > 1) {
            val assets = authorizedAssetInfo?.authAssetList
            // Each label is the community name followed by the asset name, with null parts as
            // empty text, in authAssetList order so the chosen index maps back to the right asset.
            val options = assets?.map { "${it.communityName.orEmpty()}${it.assetName.orEmpty()}" }
            viewBinding.tvAsset.setDebouncedClickListener {
                MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
                    title(res = PaymentStringRes.selectAssetTitle)
                    listItemsSingleChoice(
                        items = options,
                        initialSelection = selectedAssetIndex
                    ) { _, index, text ->
                        viewBinding.tvAsset.text = text
                        selectedAssetIndex = index
                        updateAssetDisplay()
                    }
                    lifecycleOwner(this@AllBillActivity)
                }
            }
        } else {
            viewBinding.tvAsset.setCompoundDrawables(null, null, null, null)
        }
        // Clearing first keeps the previous asset's rows from showing while the new request runs.
        adapter.setNewInstance(null)
        refreshData()
    }

    override fun initView() {
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        setupRecyclerView()

        viewBinding.tvTitle.setText(if (billType == "MONTH_BILL") PaymentStringRes.monthBillTitle else PaymentStringRes.allBillTitle)

    }

    private fun setupRecyclerView() {
        viewBinding.rvAllBill.apply {
            layoutManager = LinearLayoutManager(this@AllBillActivity)
            setAdapter(this@AllBillActivity.adapter)
            viewBinding.refreshLayout.setOnRefreshListener {
                refreshData()
            }
        }

        // Only ALL_BILL pages backwards through years; monthly bills arrive in one response.
        if (billType == "ALL_BILL") {
            adapter.loadMoreModule.setOnLoadMoreListener {
                loadPreviousYear()
            }
        }
    }

    /**
     * The first request covers previousYearStart of the current year up to the current year-month.
     */
    private fun loadYearBills() {
        DateUtils.run {
            loadBillList(previousYearStart(this@AllBillActivity.currentYear), formatNow("yyyy-MM"))
        }
    }

    private fun loadPreviousYear() {
        // Each load-more steps one year back, so a cursor of Y becomes Y-1 and the range runs from
        // previousYearStart to previousYearEnd of Y-1; pageNum still comes from loadMorePage.
        currentYear = (currentYear.toInt() - 1).toString()
        DateUtils.run {
            val endYear = previousYearEnd(this@AllBillActivity.currentYear)
            loadBillList(previousYearStart(this@AllBillActivity.currentYear), endYear, true)
        }
    }

    private fun loadBillList(startYearMonth: String?, endYearMonth: String?, isNextPage: Boolean = false) {
        // Monthly mode ignores the year range and isNextPage. It sends assetInfo's type, id and
        // community, with empty strings for missing values, and passes the activity's communityId
        // to populateBillList.
        if (billType == "MONTH_BILL") {
            lifecycleScope.launch {
                val repo = PaymentApi.get()
                val params = mapOf(
                    "assetType" to (assetInfo?.assetType ?: ""),
                    "assetId" to (assetInfo?.assetId ?: ""),
                    "communityId" to (assetInfo?.communityId ?: "")
                )
                val result = repo.fetchBills(params)
                viewBinding.refreshLayout.isRefreshing = false
                if (result.isSuccess()) {
                    val months = result.data()
                    populateBillList(months, communityId, assetInfo?.assetType)
                } else {
                    Logger.error(TAG, result.message)
                    ToastUtil.showToastWithDetail("获取账单列表信息失败 ${result.message}")
                    // The retry on the error view calls refreshData, which restarts from the first
                    // page.
                    StateViewDefaults.showErrorViewWithDefaults(this@AllBillActivity) {
                        refreshData()
                    }
                }
            }
        } else {
            requestPaidBills(
                assetInfo?.communityId,
                assetInfo?.communityMsId,
                assetInfo?.assetId,
                assetInfo?.houseMsId,
                loadMorePage.pageNum.toString(),
                startYearMonth,
                endYearMonth,
                isNextPage
            )
        }
    }

    /**
     * Single entry point for every reload: it shows the spinner, hides any state view, then resets
     * paging and loads.
     */
    private fun refreshData() {
        viewBinding.refreshLayout.isRefreshing = true
        hideStateView()
        resetAndLoad()
    }

    private fun requestPaidBills(
        communityId: String?,
        communityMsId: String?,
        assetId: String?,
        houseMsId: String?,
        pageNum: String,
        starYearMonth: String?,
        endYearMonth: String?,
        isNextPage: Boolean
    ) {
        // This local delegate shadows the field of the same name.
        val loginService by LazyServiceDelegate(null, ILoginService::class)
        // Without a user id no request is sent. A failed next page is reported to the load-more
        // footer, and a failed first page shows the error view with a retry.
        val userId = loginService.getUserInfo()?.userId ?: run {
            viewBinding.refreshLayout.isRefreshing = false
            if (isNextPage) {
                adapter.loadMoreModule.loadMoreFail()
            } else {
                StateViewDefaults.showErrorViewWithDefaults(this@AllBillActivity) {
                    refreshData()
                }
            }
            return
        }
        // Null month bounds are sent as empty strings; the page number and size are strings taken
        // from loadMorePage.
        val request = HousePaidBillRequest(
            userId = userId,
            communityId = communityId,
            communityMsId = communityMsId,
            houseId = assetId,
            houseMsId = houseMsId,
            currentPage = pageNum,
            pageSize = loadMorePage.pageSize.toString(),
            startYearMonth = starYearMonth.orEmpty(),
            endYearMonth = endYearMonth.orEmpty()
        )
        // If checkNetwork returns null, the method returns without requesting; the lambda repeats
        // the failure handling used for a missing user id.
        val service = ChargeManager(this).checkNetwork {
            viewBinding.refreshLayout.isRefreshing = false
            if (isNextPage) {
                adapter.loadMoreModule.loadMoreFail()
            } else {
                StateViewDefaults.showErrorViewWithDefaults(this@AllBillActivity) {
                    refreshData()
                }
            }
        } ?: return
        val request1 = service.getPaidBillList(request)
        // A null result from getPaidBillList means nothing is subscribed.
        request1?.subscribe({
            viewBinding.refreshLayout.isRefreshing = false
            // Only code 200 counts as success; any other code is logged and shows the error view.
            // assetType is passed as null here, unlike in monthly mode.
            if (it.code == 200) {
                populateBillList(it.data, communityId, null)
            } else {
                Logger.warn(
                    TAG,
                    "getPaidBillList failure: code = ${it.code}, msg = ${it.message}"
                )
                // 请求失败,展示错误页面
                StateViewDefaults.showErrorViewWithDefaults(this@AllBillActivity) { refreshData() }
            }
        }) {
            viewBinding.refreshLayout.isRefreshing = false
            // 请求错误,展示错误页面
            StateViewDefaults.showErrorViewWithDefaults(this@AllBillActivity) { refreshData() }
            ToastUtil.showToastWithDetail("获取账单列表信息失败")// 响应错误，失败toast
            Logger
                .error(TAG, "getPaidBillList error: msg = ${it.message}")
        }
    }

    /**
     * Returns true when the list does not fit on one screen, meaning the last completely visible
     * item is not the final item or the first one is not position 0. Example: with 8 rows and
     * positions 0 to 7 fully visible, 7 + 1 == 8 and the first is 0, so it returns false. If only
     * 0 to 5 are fully visible, 5 + 1 != 8, so it returns true.
     */
    private fun canLoadMore(llm: LinearLayoutManager): Boolean {
        // 是否是最后一条
        var isLastRow = false
        // 是否是第一条
        var isFirstRow = false
        llm.apply {
            // 获取最后一个完全显示的ItemPosition
            val lastVisibleItem = findLastCompletelyVisibleItemPosition()
            isLastRow = lastVisibleItem + 1 == adapter.itemCount
            // 获取第一个完全显示的ItemPosition
            val firstVisibleItem = findFirstCompletelyVisibleItemPosition()
            isFirstRow = firstVisibleItem == 0
        }
        // 列表未在一屏内完整显示
        return !isLastRow || !isFirstRow
    }

    /**
     * Populate year bill list data
     */
    private fun populateBillList(
        response: HousePaidBillList?, communityId: String?, assetType: String?
    ) {
        // A null response or null yearList ends load-more with true. An empty yearList shows the
        // empty state on the first page; on a later page it ends load-more with a flag chosen by
        // canLoadMore.
        response?.yearList?.run {
            if (isEmpty()) {
                if (loadMorePage.isFirstPage) {
                    stateViewController()
                        .setIcon(R.drawable.ic_state_empty)
                        .setMessage(PaymentStringRes.emptyBillText)
                        .resetState()
                } else {
                    // Passes false when the list overflows the screen and true when it all fits.
                    canLoadMore(viewBinding.rvAllBill.layoutManager as LinearLayoutManager).apply {
                        if (this) {
                            adapter.loadMoreModule.loadMoreEnd(false)
                        } else {
                            adapter.loadMoreModule.loadMoreEnd(true)
                        }
                    }
                }
            } else {
                // nextPage runs once per response, after all year entries are added. On a first
                // page, the first entry replaces the list and later entries are appended.
                for (yearList in this) {
                    // 封装年账单信息
                    val dataList: MutableList<ItemViewType> = mutableListOf()
                    // Each year entry is itself added as the header row ahead of its items.
                    dataList.add(yearList)

                    // 获取子数据
                    for (i in yearList.itemList.indices) {
                        // The cast assumes every itemList element is a HousePaidBillItem; any
                        // other type throws ClassCastException.
                        val itemData = yearList.itemList[i] as HousePaidBillItem
                        // The amount is shown as "￥" plus sumPrice with two decimals; assetId
                        // falls back to houseId when the response has no assetId.
                        val billItem = BillItemModel(
                            billItemType = itemData.belongYear,
                            itemValue = "￥${NumberUtil.format2Decimal(itemData.sumPrice)}",
                            mustPayAmount = itemData.arrearsPrice,
                            assetId = response.assetId ?: response.houseId,
                            communityId = communityId,
                            assetType = assetType
                        )
                        // Only the final item of each year is flagged, which marks the last row of
                        // each year group.
                        if (i == yearList.itemList.lastIndex) {
                            billItem.isLastItem = true
                        }
                        dataList.add(billItem)
                    }

                    // 获取数据成功
                    if (loadMorePage.isFirstPage && yearList === first()) {
                        adapter.setList(dataList)
                    } else {
                        adapter.addData(dataList)
                        adapter.loadMoreModule.loadMoreComplete()
                        adapter.loadMoreModule.isEnableLoadMore = true
                    }
                }
                loadMorePage.nextPage()
            }
        } ?: run {
            // 到底了
            adapter.loadMoreModule.loadMoreEnd(true)
        }
    }

    // endregion

    companion object

}
