/*
 * Lists a house's paid bills grouped by year. It loads the current year first, then one earlier
 * year per load-more. refreshBills resets paging, sets currentYear to this year and requests from
 * the year's start through the current month; loadPreviousYear decrements currentYear and requests
 * that whole year with isLoad true. requestPaidBills builds the request from the routed ids, the
 * logged-in user and the pager, then turns each returned YearList into a header followed by its
 * bill rows, replacing the list on the first page and appending afterwards. currentYear and
 * loadMorePage are shared by these paths, so a refresh must run before any load-more.
 */
package com.evrotix.payment.view

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.DateUtils
import com.evrotix.payment.model.BillItemModel
import com.evrotix.payment.model.paid.HousePaidBillItem
import com.evrotix.payment.model.paid.HousePaidBillList
import com.evrotix.payment.model.paid.HousePaidBillRequest
import com.evrotix.payment.model.paid.YearList

import utils.MoneyFormatter
import utils.ToastUtils

import service.ServiceLazy

import res.ImageIds
import res.StringIds

import databinding.ActivityAllBillBinding
import paging.AvatarHelper
import page.PageView
import repository.PaymentRepository

/**
 * 已支付账单列表
 */
@Route(path = "/payment/go/all/bill")
class AllBillActivity : BaseActivity(), PageView {

    /**
     * Filled from the "community_id" extra by the generated injector; when it is null, requests
     * send an empty string.
     */
    @JvmField
    @Autowired(name = "community_id")
    var communityId: String? = null

    @JvmField
    @Autowired(name = "communityMsId")
    var communityMsId: String? = null

    @JvmField
    @Autowired(name = "house_id")
    var houseId: String? = null

    @JvmField
    @Autowired(name = "house_name")
    var houseName: String? = null

    @JvmField
    @Autowired(name = "house_ms_Id")
    var houseMsId: String? = null

    private val viewBinding by lazy { ActivityAllBillBinding.inflate(layoutInflater) }

    /**
     * Set only in resetAndLoad; loadPreviousYear reads it, so it throws if a load-more runs before
     * the first refresh.
     */
    private lateinit var currentYear: String

    /**
     * Lazy, so communityMsId is read on first use of adapter; if it is still null then, the
     * adapter gets an empty string for good.
     */
    private val adapter by lazy {
        AllBillAdapter(communityMsId ?: "")
    }

    override fun getAnchorView() = viewBinding.rvAllBill

    override fun getLayoutViews(): View {
        return viewBinding.root
    }

    override fun initView() {
        viewBinding.tvTitle.text = houseName
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.t(false)
        initRecyclerView()
    }

    private fun initRecyclerView() {
        viewBinding.rvAllBill.apply {
            layoutManager = LinearLayoutManager(this@AllBillActivity)
            adapter = this@AllBillActivity.adapter
        }
        // Pull-to-refresh restarts from the current year and the first page.
        viewBinding.swipeRefreshLayout.setOnRefreshListener { refreshBills() }

        // Each load-more callback steps back exactly one year from currentYear.
        adapter.loadMoreModule.A {
            loadPreviousYear()
        }
    }

    override fun initData() {
        refreshBills()
    }

    private val loadMorePage by lazy { AvatarHelper() }

    private fun resetAndLoad() {
        adapter.loadMoreModule.x(false)
        loadMorePage.reset()
        // currentYear is kept as a string and later parsed with toInt when stepping back a year.
        currentYear = DateUtils.currentYear()

        fetchCurrentYearBills()
    }

    /**
     * Null ids are sent as empty strings. pageNum comes from loadMorePage, so it reflects every
     * nextPage call since the last reset. isLoad selects how failures are shown.
     */
    fun fetchBills(eTime: String, reLTime: String, isLoad: Boolean = false) {
        requestPaidBills(
            communityId = communityId ?: "",
            houseId = houseId ?: "",
            houseMsId = houseMsId ?: "",
            pageNum = loadMorePage.pageNum.toString(),
            beginTime = eTime,
            endTime = reLTime,
            isLoad
        )
    }

    private fun fetchCurrentYearBills() {
        // The first request covers the current year's start through the current month in "yyyy-MM"
        // form.
        fetchBills(
            DateUtils.yearStart(currentYear),
            DateUtils.formatNow("yyyy-MM")
        )
    }

    private fun loadPreviousYear() {
        // toInt throws if currentYear is not a plain integer string.
        currentYear = (currentYear.toInt() - 1).toString()

        fetchBills(
            DateUtils.yearStart(currentYear),
            DateUtils.yearEnd(currentYear),
            true
        )
    }

    private fun stopRefreshWithError() {
        viewBinding.swipeRefreshLayout.isRefreshing = false
        showErrorView {
            refreshBills()
        }
    }

    private fun refreshBills() {
        viewBinding.swipeRefreshLayout.isRefreshing = true
        hideStateView()
        resetAndLoad()
    }

    /**
     * Returns false only when the whole list fits on screen: the first item is fully visible at
     * position 0 and the last item is fully visible. For example, with 5 items, a last visible
     * index of 4 gives 4+1 == 5, and a first index of 0 makes the result false.
     */
    private fun isListScrollable(llm: LinearLayoutManager): Boolean {
        return llm.findLastCompletelyVisibleItemPosition() + 1 != adapter.itemCount ||
                llm.findFirstCompletelyVisibleItemPosition() != 0
    }

    private fun requestPaidBills(
        communityId: String,
        houseId: String,
        houseMsId: String,
        pageNum: String,
        beginTime: String,
        endTime: String,
        isLoad: Boolean,
    ) {
        // The login service is resolved through ServiceLazy on every request.
        val loginService: ILoginService by ServiceLazy(null, ILoginService::class)
        // A missing user or userMsId ends the refresh and shows the full error view, even for a
        // load-more.
        val user = loginService.getUserInfo() ?: return stopRefreshWithError()
        val userMsId = user.userMsId ?: return stopRefreshWithError()
        val params = HousePaidBillRequest(
            userMsId = userMsId,
            communityId = communityId,
            communityMsId = communityMsId ?: "",
            houseId = houseId,
            houseMsId = houseMsId,
            pageNum = pageNum,
            pageCount = loadMorePage.pageSize.toString(),
            beginTime = beginTime,
            endTime = endTime,
        )
        // For a load-more, errors go to the load-more module; for a refresh, the full-page error
        // view with a retry replaces the list.
        PaymentRepository(this).onError {
            viewBinding.swipeRefreshLayout.isRefreshing = false
            if (isLoad)
                adapter.loadMoreModule.t()
            else {
                showErrorView {
                    refreshBills()
                }
            }
        }?.getPaidBillList(params)?.subscribe({ response ->
            viewBinding.swipeRefreshLayout.isRefreshing = false
            // Only code 200 is treated as success; any other code is logged and shows the
            // retryable error view.
            if (response.code == 200) {
                val data: HousePaidBillList? = response.data
                val tmp: List<YearList>? = data?.yearList

                if (tmp != null) {
                    // An empty yearList on the first page shows the empty state. On later pages,
                    // the flag passed to the load-more module depends on whether the list already
                    // fills the screen.
                    if (tmp.isEmpty()) {
                        if (loadMorePage.isFirstPage()) {
                            stateViewController().image(ImageIds.emptyState)
                                .text(StringIds.noBills)
                                .show()
                        } else {
                            if (isListScrollable((viewBinding.rvAllBill.layoutManager as LinearLayoutManager))) {
                                adapter.loadMoreModule.s(false)
                            } else {
                                adapter.loadMoreModule.s(true)
                            }
                        }
                    } else {
                        // Each YearList becomes one block: the YearList itself as a header row,
                        // followed by one BillItemModel per bill.
                        for (item in tmp) {
                            val temp: MutableList<Any> = mutableListOf(item)

                            var i = 0
                            val ti = item.billList.size
                            while (i < ti) {
                                // The cast throws if billList holds anything other than
                                // HousePaidBillItem.
                                val tmpData = item.billList[i] as HousePaidBillItem
                                val billItem = BillItemModel(
                                    payTime = tmpData.payTime,
                                    payAmount = "￥" + MoneyFormatter.format(tmpData.payAmount),
                                    houseMsId = houseMsId,
                                    payBillNum = tmpData.payBillNum
                                )
                                // Only the last bill of each year is flagged; a year with an empty
                                // billList adds just its header.
                                if (i == item.billList.lastIndex) {
                                    billItem.isLast = true
                                }
                                temp.add(billItem)
                                i++
                            }

                            // Only the first block of the first page replaces the list. Because
                            // nextPage runs after every block, later blocks in the same response
                            // are appended.
                            if (loadMorePage.isFirstPage()) {
                                adapter.setList(temp)
                                adapter.loadMoreModule.x(true)
                            } else {
                                adapter.addData(temp)
                                adapter.loadMoreModule.r()
                                adapter.loadMoreModule.x(true)
                            }

                            // Advances the page once per YearList, not once per response, so a
                            // response with two years moves pageNum forward by two.
                            loadMorePage.nextPage()
                        }
                    }
                }

                // A 200 response with null data or a null yearList adds nothing and only updates
                // the load-more module.
                if (tmp == null)
                    adapter.loadMoreModule.s(true)
            } else {
                Logger.w(
                    TAG,
                    "getPaidBillList failure: code = ${response.code}, msg = ${response.message}"
                )
                showErrorView {
                    refreshBills()
                }
            }
        }, { error ->
            viewBinding.swipeRefreshLayout.isRefreshing = false

            showErrorView {
                refreshBills()
            }
            ToastUtils.show("获取账单列表信息失败")
            Logger.e(TAG, "getPaidBillList error: msg = ${error.message}")
        })
    }

}
