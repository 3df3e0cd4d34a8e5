/*
 * Shows a bill's details as a list of cards in a DiscoveryAdapter backed by the shared items list.
 * If a tranFlowId extra is present, a paid record is fetched from PaymentRepository and turned
 * into cards by bindRecordDetail. If a type extra is present, a JSON list of BillModel from the
 * intent is parsed and turned into cards in initData. Both paths append one bill card followed by
 * its detail cards, end with a total card, and then have the adapter refresh.
 */
package com.evrotix.payment.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.network.BaseResponse
import com.belberio.lib.utils.Logger
import com.google.gson.Gson
import com.evrotix.payment.holder.BillDetailCardItem
import com.evrotix.payment.holder.BillModelCardItem
import com.evrotix.payment.holder.ScoreCardItem
import com.evrotix.payment.model.arrears.BillDetailModel
import com.evrotix.payment.model.arrears.BillModel
import com.evrotix.payment.model.arrears.ScoreModel
import com.evrotix.payment.model.paid.HousePaidRecordDetail
import cardadapter.DiscoveryAdapter
import common.ToastUtils
import carditem.CardItem
import stringres.StringIds
import pageview.PageView
import databinding.BillDetailBinding
import repository.PaymentRepository
import rx.functions.Action1

/**
 * 账单详情页面
 */
@Route(path = "/payment/go/bill/detail")
class BillDetailActivity : BaseActivity(), PageView {

    /**
     * Assigned only in initRecyclerView, which initView calls; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView

    /**
     * Wraps the items list itself, so rows appear by appending to items and then notifying the
     * adapter.
     */
    lateinit var adapter: DiscoveryAdapter

    private val viewBinding: BillDetailBinding by lazy { BillDetailBinding.inflate(layoutInflater) }

    @Autowired(name = "tranFlowId")
    @JvmField
    var tranFlowId: String? = null

    @Autowired(name = "type")
    @JvmField
    var type: String? = null

    @Autowired(name = "totalAmount")
    @JvmField
    var totalAmount: String? = null

    @Autowired(name = "house_name")
    @JvmField
    var houseName: String? = null

    @Autowired(name = "community_name")
    @JvmField
    var communityName: String? = null

    /**
     * Replaced as a whole by the parsed JSON list.
     */
    var models: ArrayList<BillModel> = arrayListOf()

    /**
     * Shared by both card-building paths; nothing here ever clears it.
     */
    private val items: MutableList<CardItem> = mutableListOf()



    private fun initRecyclerView() {
        recyclerView = viewBinding.rvBillDetail
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = DiscoveryAdapter(items, this)
        recyclerView.adapter = adapter
    }

    override fun getLayoutViews(): View = viewBinding.root

    override fun initData() {
        // 如果是已缴费，则加载缴费详情； 如果是其他，则按照type，从Intent中获取数据
        this.tranFlowId?.let {
            this.loadRecordDetail(it)
        }
        this.type?.let { billDetailType ->
            val billModelArrayListGsonString = intent?.extras?.get("billModelArrayListGsonString")
            (billModelArrayListGsonString as String?)?.let {
                // The TypeToken subclass keeps the generic element type so Gson builds BillModel
                // objects rather than plain maps.
                val type = BillModelListToken().type
                models = Gson().fromJson<ArrayList<BillModel>>(it, type)
                // Each BillModel card is followed directly by that model's detail cards.
                models.forEach { model ->
                    // 将type传递给model
                    model.type = billDetailType
                    items.add(BillModelCardItem(model))

                    // Only the final detail in the list is flagged as the last row.
                    model.detailList?.forEach { billDetail ->
                        model.detailList?.let {
                            // 为数据中最后一个设置花线
                            if (billDetail === it.lastOrNull()) {
                                billDetail.isLast = true
                            }
                        }

                        items.add(BillDetailCardItem(billDetail))
                    }

                }
                // The total card is added only when both the JSON extra and the totalAmount extra
                // are present.
                this.totalAmount?.let { totalAmount -> items.add(ScoreCardItem(ScoreModel(totalAmount))) }
            }
        }
    }

    override fun initView() {
        // The header defaults to the house name over the community name; the type can then change
        // it.
        viewBinding.includeHeadview.backBtn.setOnClickListener { finish() }
        viewBinding.includeHeadview.houseNameTv.text = houseName
        viewBinding.includeHeadview.tvTips.visibility = View.VISIBLE
        viewBinding.includeHeadview.tvTips.text = communityName
        // "mustPay" keeps the defaults, "freezeBill" shows the freeze_bill title with the
        // community and house names joined as the tip, and any other type keeps the defaults.
        when (type) {
            "mustPay" -> {
                viewBinding.includeHeadview.houseNameTv.text = houseName
                viewBinding.includeHeadview.tvTips.text = communityName
            }
            "freezeBill" -> {
                viewBinding.includeHeadview.houseNameTv.text = resources.getText(StringIds.freeze_bill)
                viewBinding.includeHeadview.tvTips.text = "$communityName$houseName"
            }
            else -> {

            }
        }
        // The adapter is created over items here, and the notify call shows any cards initData has
        // already appended.
        initRecyclerView()
        recyclerView.adapter?.notifyDataSetChanged()

    }

    private fun bindRecordDetail(paidDetail: HousePaidRecordDetail?) {
        paidDetail?.let {
            // A fetched record replaces the header with its community, building and house names
            // and shows the pay time as the tip.
            viewBinding.includeHeadview.houseNameTv.text = it.communityName +
                    it.buildingName +
                    it.houseName
            viewBinding.includeHeadview.tvTips.text = it.payTime

            // Each record item becomes a "paid" bill card, followed by one card for each of its
            // payment items.
            it.recordItems.forEach { payListDetail ->
                items.add(
                    BillModelCardItem(
                        BillModel(
                            payListDetail.billName,
                            payListDetail.billAmount,
                            "paid",
                            null
                        )
                    )
                )
                payListDetail.paymentItems.forEach { feeAmountDetailList ->

                    val billDetail = BillDetailModel(
                        "",
                        feeAmountDetailList.feeId,
                        feeAmountDetailList.feeName,
                        feeAmountDetailList.amount,
                        "",
                        "",
                        "",
                        feeAmountDetailList.billPeriod,
                        ""
                    )

                    // As above, only the final payment item gets the divider flag.
                    payListDetail.paymentItems.lastOrNull()?.let { lastFeeAmountDetailList ->
                        // 为数据中最后一个设置花线
                        if (feeAmountDetailList === lastFeeAmountDetailList) {
                            billDetail.isLast = true
                        }
                    }

                    items.add(BillDetailCardItem(billDetail))
                }
            }

            // The record's own total closes the list.
            items.add(ScoreCardItem(ScoreModel(it.totalAmount)))

            recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    private fun loadRecordDetail(tranFlowId: String) {
        // Shows the loading view for the fetch; a response replaces it through hideStateView or
        // the failure state.
        showLoadingView()
        PaymentRepository(this)
            .withDefaultErrorHandler()?.getPaidRecordDetail(tranFlowId)
            ?.subscribe(Action1 {
                // Both handlers receive the tranFlowId so a retry can fetch the same record.
                onRecordDetailResponse(tranFlowId, it)
            }, Action1 {
                onRecordDetailError(tranFlowId, it)
            })
    }

    private fun onRecordDetailResponse(tranFlowId: String, response: BaseResponse<*>) {
        hideStateView()
        // Only code 200 is treated as success; other codes are logged and offer a retry.
        if (response.code == 200) {
            this.bindRecordDetail(response.data as HousePaidRecordDetail?)
        } else {
            Logger.warn(TAG, "getPaidRecordDetail failure: code = ${response.code}, msg = ${response.message}")
            showRetrievedFailed {
                onRetryRecordClick(tranFlowId, it)
            }
        }
    }

    /**
     * The failure state replaces the loading view, and a toast reports the error.
     */
    private fun onRecordDetailError(tranFlowId: String, ex: Throwable) {
        Logger.error(TAG, "getPaidRecordDetail error: msg = ${ex.message}")
        showRetrievedFailed {
            onRetryRecordErrorClick(tranFlowId, it)
        }
        ToastUtils.show("获取缴费记录明细失败！")
    }

    /**
     * Ignores the clicked view and reloads the same record.
     */
    private fun onRetryRecordClick(tranFlowId: String, it: View) {
        this.loadRecordDetail(tranFlowId)
    }

    private fun onRetryRecordErrorClick(tranFlowId: String, it: View) {
        this.loadRecordDetail(tranFlowId)
    }
}
