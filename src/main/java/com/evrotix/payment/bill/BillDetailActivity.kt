/*
 * Shows a list of bill rows and their detail rows, filled in one of two ways chosen by intent
 * extras. When a tranFlowId is given, a paid record is fetched over the network and bound. When a
 * type is given, a Gson JSON array of bills is read from the extras. Both paths append to the
 * shared itemHolders list, which the adapter wraps directly: a BillItem for each bill, a
 * BillDetailHolder for each of its details, and one ScoreItem total at the end. If both extras are
 * set, both paths append to that same list.
 */
package com.evrotix.payment.bill

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.utils.Logger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evrotix.payment.R
import com.evrotix.payment.holder.BillDetailHolder
import com.evrotix.payment.holder.BillItem
import com.evrotix.payment.holder.ScoreItem
import com.evrotix.payment.manager.ChargeManager
import com.evrotix.payment.model.arrears.BillDetailModel
import com.evrotix.payment.model.arrears.BillModel
import com.evrotix.payment.model.arrears.ScoreModel
import com.evrotix.payment.model.paid.HousePaidRecordDetail
import app.stateview.StateViewDefaults
import app.util.ToastUtil
import list.ListItem
import cardlist.BaseServiceSubCardAdapter as BillDetailAdapter
import delegate.LazyServiceDelegate
import payment.binding.IncludeListBinding
import ui.refresh.ActivityHost

/**
 * 缴费<br></br>
 * 查看账单详情
 *
 */
@Route(path = "/payment/go/bill/detail")
class BillDetailActivity : BaseActivity(), ActivityHost {

    /**
     * Filled from the same-named extra by the autowired injector; when set, initData takes the
     * network path through fetchPaidRecordDetail.
     */
    @JvmField
    @Autowired(name = "tranFlowId")
    var tranFlowId: String? = null

    /**
     * When set, the bill JSON extra is parsed and every bill is tagged with this value;
     * "freezeBill" and "mustPay" also pick the header text in initView.
     */
    @JvmField
    @Autowired(name = "type")
    var type: String? = null

    /**
     * Only when present is a closing ScoreItem with this total added to the JSON-built list.
     */
    @JvmField
    @Autowired(name = "totalAmount")
    var totalAmount: String? = null

    @JvmField
    @Autowired(name = "house_name")
    var houseName: String? = null

    @JvmField
    @Autowired(name = "community_name")
    var communityName: String? = null

    /**
     * Inflated on first access, so getLayoutViews and initView share one binding.
     */
    private val viewBinding by lazy { IncludeListBinding.inflate(layoutInflater) }
    lateinit var recyclerView: RecyclerView

    /**
     * Used only to read the current community id for the paid-record request.
     */
    private val loginService by LazyServiceDelegate(null, ILoginService::class)

    lateinit var adapter: BillDetailAdapter
    private var billModels: ArrayList<BillModel> = arrayListOf()
    /**
     * The adapter holds this exact list, so rows appended here appear after a notifyDataSetChanged
     * call.
     */
    private var itemHolders: MutableList<ListItem> = mutableListOf()

    override fun getLayoutViews(): View {
        return viewBinding.root
    }

    /**
     * The header defaults to the house name as title and the community name as tips, and then the
     * type may override both.
     */
    override fun initView() {
        viewBinding.headerInclude.ivBack.setOnClickListener { finish() }
        viewBinding.headerInclude.tvTitle.text = houseName
        viewBinding.headerInclude.tvTips.visibility = View.VISIBLE
        viewBinding.headerInclude.tvTips.text = communityName
        when (type) {
            "freezeBill" -> {
                // Uses orEmpty so a null name adds nothing instead of the text "null", e.g.
                // community "X" with no house name gives "X".
                viewBinding.headerInclude.tvTitle.text = resources.getText(R.string.house_name2)
                viewBinding.headerInclude.tvTips.text = "${communityName.orEmpty()}${houseName.orEmpty()}"
            }
            "mustPay" -> {
                viewBinding.headerInclude.tvTitle.text = houseName
                viewBinding.headerInclude.tvTips.text = communityName
            }
        }
        initRecyclerView()
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * bindPaidRecord reads the lateinit recyclerView, so this must have run before a fetched
     * record is bound.
     */
    private fun initRecyclerView() {
        recyclerView = viewBinding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = BillDetailAdapter(itemHolders, this)
        recyclerView.adapter = adapter
    }

    /**
     * Subclassing TypeToken keeps the generic type ArrayList<BillModel>, which Gson needs to build
     * typed elements.
     */
    class BillListTypeToken : TypeToken<ArrayList<BillModel>>()

    override fun initData() {
        tranFlowId?.let { fetchPaidRecordDetail(it) }

        type?.let { ty ->
            val json = intent?.extras?.get("billModelArrayListGsonString") as String?
            json?.let {
                val temp = Gson().fromJson<ArrayList<BillModel>>(it, BillListTypeToken().type)
                billModels = temp

                billModels.forEach {
                    it.type = ty
                    itemHolders.add(BillItem(it))
                    it.detailList?.forEach { model ->
                        val last = it.detailList?.lastOrNull()
                        // The match is by itemId, so with detail ids [a, b, a] both entries with
                        // id a are marked as last.
                        if (last != null && model.itemId == last.itemId) {
                            model.isLastItem = true
                        }
                        itemHolders.add(BillDetailHolder(model))
                    }
                }

                totalAmount?.let { total ->
                    itemHolders.add(ScoreItem(ScoreModel(total)))
                }
            }
        }
    }

    /**
     * Shows loading, then subscribes to the paid-record request for the current community; the
     * communityId may be null, and the request is made only when checkNetwork returns a service.
     */
    private fun fetchPaidRecordDetail(tranFlowId: String) {
        showLoadingView()

        val communityId = loginService.getCurrCommunity()?.communityId
        val chargeManager = ChargeManager(this@BillDetailActivity)
        val service = chargeManager.checkNetwork()
        service?.run {
            getPaidRecordDetail(tranFlowId, communityId)?.subscribe({ response ->
                hideStateView()
                // Only code 200 counts as success; any other code is logged and treated like a
                // failure.
                if (response.code == 200) {
                    bindPaidRecord(response.data)
                } else {
                    Logger.w(
                        TAG,
                        "getPaidRecordDetail failure: code = ${response.code}, msg = ${response.message}"
                    )
                    // The retry calls this method again with the same id, which shows the loading
                    // view again.
                    StateViewDefaults.showErrorViewWithDefaults(this@BillDetailActivity) { fetchPaidRecordDetail(tranFlowId) }
                }
            }
            ) { e ->
                Logger.e(TAG, "getPaidRecordDetail error: msg = ${e.message}")
                StateViewDefaults.showErrorViewWithDefaults(this@BillDetailActivity) { fetchPaidRecordDetail(tranFlowId) }
                ToastUtil.showToastWithDetail("获取缴费记录明细失败！")
            }
        }
    }

    /**
     * A null record leaves the list unchanged; otherwise each bill becomes a BillItem built from
     * its charge month and monthly pay with "paid" passed as the third argument.
     */
    private fun bindPaidRecord(housePaidRecordDetail: HousePaidRecordDetail?) {
        housePaidRecordDetail?.let { record ->
            viewBinding.headerInclude.tvTitle.text = "${record.buildingName}${record.unitName}${record.houseName}"
            viewBinding.headerInclude.tvTips.text = record.communityName

            record.billList.forEach { billRecord ->
                itemHolders.add(
                    BillItem(
                        BillModel(
                            billRecord.chargeMonth,
                            billRecord.monthPay,
                            "paid",
                            null
                        )
                    )
                )

                // Fields that a paid record does not carry are passed as empty strings, and a null
                // memo also becomes empty.
                billRecord.itemList.forEach { detailRecord ->
                    val detailModel = BillDetailModel(
                        "",
                        detailRecord.itemId,
                        detailRecord.itemName,
                        detailRecord.actualMoney,
                        "",
                        "",
                        "",
                        detailRecord.memo ?: "",
                        "",
                        usageDetail = detailRecord.usageDetail,
                        summaryMeterList = detailRecord.summaryMeterList,
                    )
                    // 画一条线时候的判断条件
                    val lastRecord = billRecord.itemList.lastOrNull()
                    // This uses the same itemId rule as initData, so repeated ids are marked too.
                    if (lastRecord != null && lastRecord.itemId == detailModel.itemId) {
                        detailModel.isLastItem = true
                    }
                    itemHolders.add(
                        BillDetailHolder(
                            detailModel
                        )
                    )
                }

            }
            // The total row goes after every bill, then the adapter is told that the list changed.
            itemHolders.add(ScoreItem(ScoreModel(record.totalPay)))
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }
}
