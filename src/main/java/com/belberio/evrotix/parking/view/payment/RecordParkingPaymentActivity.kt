/*
 * Lists the payment records of one month card page by page and opens a record's detail when a row
 * is tapped. monthCardId comes from the route extra through the generated injector. A refresh
 * resets the adapter's paging before requesting, while load-more sends the same request with
 * whatever page the adapter's pageInfo holds. Each successful response sets the page count, shows
 * the subject tip and appends mapped rows. A tapped row routes to the detail screen with orderNum,
 * totalAmount and monthCardId extras, the keys that screen reads.
 */
package com.belberio.evrotix.parking.view.payment

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.parking.databinding.ActivityRecordParkingPaymentBinding
import app.stateview.StateViewDefaults
import app.util.NumberUtil
import app.util.ToastUtil
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.evrotix.parking.api.ParkingManager
import com.belberio.evrotix.parking.api.bean.request.RequestRecordModel
import com.belberio.evrotix.parking.model.RecordPaymentModel
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.base.PageState
import com.belberio.lib.utils.Logger
import ui.loadmore.LoadMoreAdapter
import ui.refresh.ActivityHost
import ui.view.setDebouncedClickListener
import com.belberio.evrotix.R

@Route(path = "/park/go/payment/record")
class RecordParkingPaymentActivity : BaseActivity(), ActivityHost {
    /**
     * Filled from the "monthCardId" route extra by the ARouter injector. While it is null,
     * loadRecords makes no request.
     */
    @Autowired(name = "monthCardId")
    @JvmField
    var monthCardId: String? = null

    private val binding by lazy {
        ActivityRecordParkingPaymentBinding.inflate(layoutInflater)
    }

    private val adapter: ParkingPaymentRecordAdapter by lazy { ParkingPaymentRecordAdapter() }

    override fun initData() {
        refreshRecords()
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        initRecyclerView()
    }

    override fun getAnchorView(): RecyclerView = binding.rvRecord

    override fun getLayoutViews(): CoordinatorLayout = binding.root

    // region init
    private fun initRecyclerView() {
        binding.rvRecord.apply {
            layoutManager = LinearLayoutManager(this@RecordParkingPaymentActivity)
            adapter = this@RecordParkingPaymentActivity.adapter
        }

        binding.refreshLayout.setOnRefreshListener { refreshRecords() }

        adapter.loadMoreModule.setOnLoadMoreListener { onLoadMore() }
    }
    // endregion

    private fun refreshRecords() {
        // Turns the spinner on and clears any error or empty state view before reloading.
        binding.refreshLayout.isRefreshing = true
        hideStateView()
        reloadList()
    }

    private fun reloadList() {
        // Paging is reset before loadRecords because the request reads pageNum and pageSize from
        // adapter.pageInfo.
        adapter.resetLoadMore()
        loadRecords()
    }

    private fun loadRecords(isLoadMore: Boolean=false) {
        val id = monthCardId ?: return

        val requestModel = RequestRecordModel(id, adapter.pageInfo.pageNum.toString(), adapter.pageInfo.pageSize.toString())

        // The block given to checkNetwork stops the spinner. For a load-more it marks that load as
        // failed; otherwise it shows the error view with a full refresh as retry.
        ParkingManager(this).checkNetwork {
            binding.refreshLayout.isRefreshing = false
            if (isLoadMore) {
                adapter.loadMoreModule.loadMoreFail()
            } else {
                StateViewDefaults.showErrorViewWithDefaults(this) {
                    refreshRecords()
                }
            }
        }?.getPaymendRecordList(requestModel)
            ?.subscribe({ response ->
                binding.refreshLayout.isRefreshing = false
                if (response.code == 200) {
                    // A missing totalPage counts as 0 pages.
                    adapter.setPageCount(response.data?.totalPage ?: 0)
                    // Whenever content is present, the tip text is set from subjectInfo and made
                    // visible, even if the item list is empty.
                    response.data?.content?.let { content -> binding.tvTip.text = content.subjectInfo;  binding.tvTip.visibility = View.VISIBLE }
                    response.data?.content?.itemList?.let {
                        // Only an empty first page shows the empty state. An empty later page goes
                        // to the else branch and loads an empty list.
                        if(adapter.pageInfo.isFirstPage && it.isEmpty()) {
                            stateViewController().setPageState(PageState.EMPTY).setMessage("暂无数据").resetState()
                        } else {
                            val records = it.map { item ->
                                RecordPaymentModel(item.cardNumber, item.tradeTime, NumberUtil.formatNoGrouping(item.price), item.orderNum, cardId = monthCardId?:"")
                            }
                            // Flags only the last row of this page, so with several pages loaded,
                            // the last row of each page hides its divider.
                            records.lastOrNull()?.apply {
                                isLastItem = true
                            }
                            adapter.loadData(records)
                        }
                    }
                } else {
                    // Any non-200 code, on refresh or load-more, is logged and shows the error
                    // view with a full refresh as retry.
                    Logger.warn(TAG, "getPaymendRecordList failed: code = ${response.code}, msg = ${response.message}")
                    StateViewDefaults.showErrorViewWithDefaults(this) {
                        refreshRecords()
                    }
                }
            }, ::onLoadRecordError)
    }

    private fun onLoadMore() {
        loadRecords(true)
    }

    private fun onLoadRecordError(retry: Throwable?) {
        // Stops the spinner and shows the error view, then logs and toasts the throwable's
        // message.
        binding.refreshLayout.isRefreshing = false
        StateViewDefaults.showErrorViewWithDefaults(this) {
            refreshRecords()
        }
        Logger.error(TAG, "getPaymendRecordList error: msg = ${retry?.message}")
        ToastUtil.showToastWithDetail("获取缴费记录异常", retry?.message)
    }

    class ParkingPaymentRecordAdapter :
        LoadMoreAdapter<RecordPaymentModel>(R.layout.parking_item_record) {
        override fun convert(holder: BaseViewHolder, item: RecordPaymentModel) {
            holder.setText(R.id.TV_CARD_NO, item.cardNo)
                .setText(R.id.TV_DATE, item.date)
                .setText(R.id.TV_AMOUNT, item.amount)
            val divider = holder.getView<View>(R.id.VIEW_DIVIDER)
            // Both branches set the visibility, so a recycled view never keeps the divider state
            // of the row it showed before.
            if (item.isLastItem) {
                divider.visibility = View.GONE
            } else {
                divider.visibility = View.VISIBLE
            }
            holder.itemView.setDebouncedClickListener {
                // Passes the row's formatted amount as totalAmount, so the detail screen's head
                // row shows the same text as this list.
                ARouter.getInstance().build("/park/go/payment/detail")
                    .withString("orderNum", item.orderNum)
                    .withString("totalAmount", item.amount)
                    .withString("monthCardId", item.cardId)
                    .navigation()
            }
        }
    }
}
