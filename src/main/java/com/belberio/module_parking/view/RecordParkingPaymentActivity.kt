/*
 * Lists the payment records for one month card in a paged list with pull-to-refresh and load-more.
 * The card id arrives by ARouter injection. loadRecords builds a page request from the adapter's
 * pager and sends it through ParkingApi, and onRecordListLoaded maps the raw items into
 * RecordPaymentModel rows for the adapter. Refresh, retry and first load all go through reload,
 * which resets the pager before fetching, while load-more fetches with the current pager state.
 * Tapping a row opens the payment detail screen with the order number, amount and card id as
 * extras.
 */
package com.belberio.module_parking.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.network.BaseResponse
import com.belberio.lib.utils.Logger
import com.belberio.module_parking.R
import com.belberio.module_parking.model.RecordPaymentModel
import com.belberio.module_parking.model.RecordPaymentRawModel
import com.belberio.module_parking.model.RequestRecordModel
import paging.BaseRecordAdapter
import utils.MoneyFormatter
import utils.ToastUtils
import ui.view.setDebouncedClickListener
import page.PageView
import databinding.ActivityRecordParkingPaymentBinding
import api.ParkingApi
import state.StateViewHelper

@Route(path = "/park/go/payment/record")
class RecordParkingPaymentActivity : BaseActivity(), PageView {

    /**
     * Filled by the generated injector from the monthCardId extra; while it is null, no records
     * are requested.
     */
    @JvmField
    @Autowired(name = "monthCardId")
    var monthCardId: String? = null
    private val viewBinding: ActivityRecordParkingPaymentBinding by lazy {
        ActivityRecordParkingPaymentBinding.inflate(
            layoutInflater
        )
    }
    private val adapter: ParkingPaymentRecordAdapter by lazy {
        ParkingPaymentRecordAdapter()
    }

    class ParkingPaymentRecordAdapter :
        BaseRecordAdapter<RecordPaymentModel>(R.layout.item_parking_seal_payment_record) {
        override fun convert(holder: BaseViewHolder, item: RecordPaymentModel) {
            holder.setText(R.id.tv_car_name, item.cardNo)
                .setText(R.id.tv_month_payment_time, item.date)
                .setText(R.id.tv_seal_payment_money, item.amount)

            // The dash line between rows is hidden for the row flagged as last and shown
            // otherwise; both branches are needed because holders are reused for other items.
            if (item.isLastItem) {
                holder.getView<View>(R.id.dash_line).visibility = View.GONE
            } else {
                holder.getView<View>(R.id.dash_line).visibility = View.VISIBLE
            }

            holder.itemView.setDebouncedClickListener {
                // These extra keys match what PaymentDetailActivity reads: orderNum, totalAmount
                // and monthCardId.
                ARouter.getInstance()
                    .build("/park/go/payment/detail")
                    .withString("orderNum", item.orderNum)
                    .withString("totalAmount", item.amount)
                    .withString("monthCardId", item.cardId)
                    .navigation()
            }
        }
    }

    override fun getAnchorView(): View {
        return viewBinding.rvRecord
    }

    override fun getLayoutViews(): View {
        return viewBinding.root
    }

    override fun initData() {
        reload()
    }

    override fun initView() {
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.t(false)
        initRecyclerView()
    }

    /**
     * The pager is reset before the request so that loadRecords reads the reset page number.
     */
    private fun resetAndLoad() {
        adapter.resetPage()
        loadRecords()
    }

    private fun loadRecords(isLoadMore: Boolean = false) {
        val cardId = monthCardId ?: return
        // Page number and size come from the adapter's pager and are sent as strings, e.g. page 2
        // with size 20 becomes "2" and "20".
        val request = RequestRecordModel(
            cardId,
            pageNum = adapter.pager.pageNum.toString(),
            pageSize = adapter.pager.pageSize.toString(),
        )

        // The onFinish callback stops the refresh spinner, and isLoadMore selects which follow-up
        // step runs there.
        ParkingApi(this).onFinish {
            viewBinding.swipeRefresh.isRefreshing = false
            if (isLoadMore) {
                adapter.loadMoreModule.t()
            } else {
                StateViewHelper.DialogHelper.showError(this) {
                    reload()
                }
            }
        }
            ?.getRecordList(request)
            ?.subscribe({ response ->
                onRecordListLoaded(this, response)
            }, { error ->
                onRecordListError(this, error)
            })

    }

    private fun initRecyclerView() {
        viewBinding.rvRecord.apply {
            layoutManager = LinearLayoutManager(this@RecordParkingPaymentActivity)
            adapter = this@RecordParkingPaymentActivity.adapter
        }

        viewBinding.swipeRefresh.setOnRefreshListener {
            onRefresh(this)
        }
        // Pull-to-refresh reloads from the start, while reaching the end of the list requests the
        // next page through loadMore.
        adapter.loadMoreModule.setOnLoadMoreListener {
            onLoadMore(this)
        }
    }

    private fun loadMore() {
        loadRecords(true)
    }

    private fun reload() {
        // Shows the spinner and clears any empty or error view before the reset fetch, so every
        // retry path behaves the same.
        viewBinding.swipeRefresh.isRefreshing = true
        hideStateView()
        resetAndLoad()
    }

    private fun onRecordListLoaded(
        activity: RecordParkingPaymentActivity,
        response: BaseResponse<RecordPaymentRawModel>
    ) {
        activity.viewBinding.swipeRefresh.isRefreshing = false
        if (response.code == 200) {

            // A missing totalPage is passed on as 0.
            activity.adapter.setTotalPage(response?.data?.totalPage ?: 0)
            val subjectInfo = response.data?.content?.subjectInfo
            // The subject text is shown only when present; a later response without it leaves the
            // earlier text in place.
            if (subjectInfo != null) {
                viewBinding.tvSubjectInfo.text = subjectInfo
                viewBinding.tvSubjectInfo.visibility = View.VISIBLE
            }
            val rawModelList = response.data?.content?.itemList
            if (rawModelList != null) {
                // An empty first page shows the empty state, while an empty later page goes to
                // setData as an empty list.
                if (adapter.pager.isFirstPage && rawModelList.isEmpty()) {
                    StateViewHelper.DialogHelper.showEmpty(this)
                } else {
                    // Amounts are formatted with MoneyFormatter, and every row gets the activity's
                    // card id, or an empty string if it is null, for use by the detail screen.
                    val modelList = rawModelList.map { item ->
                        RecordPaymentModel(
                            cardNo = item.cardNo,
                            date = item.date,
                            amount = MoneyFormatter.format(item.amount),
                            orderNum = item.orderNum,
                            cardId = monthCardId ?: ""
                        )
                    }

                    // e0() is called only when at least one row exists.
                    if (modelList.isNotEmpty()) {
                        modelList.e0().isLastItem = true
                    }
                    adapter.setData(modelList)

                }
            }
        } else {
            // A non-200 code is logged with its code and message, and the error view's retry
            // reloads from the first page.
            Logger.e(
                TAG,
                "getPaymendRecordList failed: code = ${response.code}, msg = ${response.message}"
            )
            StateViewHelper.DialogHelper.showError(this) {
                onEmptyRetryClick(this)
            }
        }
    }

    private fun onEmptyRetryClick(activity: RecordParkingPaymentActivity) {
        activity.reload()
    }

    private fun onRecordListError(
        activity: RecordParkingPaymentActivity,
        error: Throwable
    ) {
        activity.viewBinding.swipeRefresh.isRefreshing = false
        // Transport errors also offer a retry that reloads from the first page, then log the
        // message and show a toast.
        StateViewHelper.DialogHelper.showError(this) {
            onErrorRetryClick(this)
        }
        Logger.error(TAG, "getPaymendRecordList error: msg = ${error.message}")
        ToastUtils.e("获取缴费记录异常", error.message)
    }

    private fun onErrorRetryClick(activity: RecordParkingPaymentActivity) {
        activity.reload()
    }

    private fun onRefresh(activity: RecordParkingPaymentActivity) {
        activity.reload()
    }

    private fun onLoadMore(activity: RecordParkingPaymentActivity) {
        activity.loadMore()
    }

}
