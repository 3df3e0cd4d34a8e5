/*
 * Shows one house's bills for one year. The route extras communityMsId, house_id and belongYear
 * pick the house and year, and belongYear also sets the toolbar title. refreshPage turns on the
 * pull-to-refresh spinner, clears any state view and calls loadBillDetail, which asks
 * PaymentRepository for the paid bill detail of the logged-in user. A response with code 200 fills
 * the shared header view and the adapter's rows through bindBillDetail. Every other outcome turns
 * the spinner off and shows a failure state whose retry calls refreshPage again.
 */
package com.evrotix.payment.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.network.BaseResponse
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.DateUtils
import com.evrotix.payment.model.BillItemModel
import com.evrotix.payment.model.ModelType
import com.evrotix.payment.model.paid.HouseBillDetail
import common.AppConfig
import common.MoneyFormatter
import common.ToastUtils
import serviceloader.ServiceLazy
import stringres.StringIds
import pageview.PageView
import databinding.AllBillDetailBinding
import databinding.HeadBillDetailBinding
import repository.PaymentRepository
import rx.functions.Action1

/**
 * 房屋账单明细页面
 */
@Route(path = "/payment/go/all/bill/detail")
class AllBillDetailActivity : BaseActivity(), PageView {

    /**
     * Inflated on first use; its root is the page content handed to BaseActivity through
     * getLayoutViews.
     */
    private val viewBinding: AllBillDetailBinding by lazy { AllBillDetailBinding.inflate(layoutInflater) }

    /**
     * Inflated once and added as the adapter's header in initRecyclerView, so bindBillDetail can
     * later write house and amount text into it.
     */
    private val headBinding: HeadBillDetailBinding by lazy { HeadBillDetailBinding.inflate(layoutInflater) }

    /**
     * Filled from intent extras by the matching Autowired injector, under the key named in each
     * annotation.
     */
    @Autowired(name = "communityMsId")
    @JvmField
    var communityMsId: String? = null

    @Autowired(name = "house_id")
    @JvmField
    var houseId: String? = null

    @Autowired(name = "belongYear")
    @JvmField
    var belongYear: String? = null

    /**
     * communityMsId is read when the adapter is first accessed, in initRecyclerView, and a null
     * becomes an empty string; later changes to the field do not reach the adapter.
     */
    private val adapter: AllBillDetailAdapter by lazy { AllBillDetailAdapter(communityMsId.orEmpty()) }

    override fun getAnchorView(): View = viewBinding.rvBillDetail

    override fun getLayoutViews(): View = viewBinding.root

    override fun initData() {
        // Holds the formatted year, or null when DateUtils.formatDate throws on the raw value.
        val belongYearStr = try {
            DateUtils.formatDate(belongYear, "yyyy-MM")
        } catch (ex: Exception) {
            // The format error is only shown in debug builds; otherwise the raw value is used
            // without notice.
            if (AppConfig.isDebug()) {
                showToast("时间格式不对：$belongYear")
            }
            null
        }
        // If formatting failed or gave an empty string, the raw belongYear is used in the title,
        // so "202305" that fails to format gives "202305账单".
        if (belongYearStr.isNullOrEmpty()) {
            viewBinding.toolbar.setTitle(belongYear + "账单")
        } else {
            viewBinding.toolbar.setTitle(belongYearStr + "账单")
        }

        // The first load starts here; pull-to-refresh and every retry path reuse refreshPage.
        refreshPage()
    }

    override fun initView() {
        setSupportActionBar(viewBinding.toolbar)

        initRecyclerView()
    }

    private fun initRecyclerView() {
        viewBinding.rvBillDetail.layoutManager = LinearLayoutManager(this)
        viewBinding.rvBillDetail.adapter = adapter
        // The header takes the adapter position above all bill rows, and setList in bindBillDetail
        // leaves it in place.
        adapter.addHeaderView(headBinding.root)
        viewBinding.refreshLayout.setOnRefreshListener {
            refreshPage()
        }
    }

    private fun refreshPage() {
        // The spinner is turned on before the request, and every success, failure or
        // skipped-request path turns it off again.
        viewBinding.refreshLayout.setRefreshing(true)

        // Clears an earlier failure state so a retry shows the list area again.
        this.hideStateView()

        loadBillDetail()
    }


    private fun loadBillDetail() {
        val loginService: ILoginService by ServiceLazy(null, ILoginService::class)
        // With no logged-in user id no request is made, and the page shows the same retry state as
        // a failure.
        val ownerId = loginService.userInfo?.userId ?: return onBillDetailNotRequested()
        // The error-handler lambda covers failures that withErrorHandler reports. If
        // withErrorHandler or getPaidBillDetail returns null, the chain ends in null and the elvis
        // runs onBillDetailNotRequested.
        PaymentRepository(this)
            .withErrorHandler {
                viewBinding.refreshLayout.setRefreshing(false)
                showRetrievedFailed { reloadBillDetail() }
            }?.getPaidBillDetail(ownerId, communityMsId.orEmpty(), houseId.orEmpty(), billYear = belongYear.orEmpty())
            ?.subscribe(Action1 {
                onPaidBillDetailResponse(it)
            }, Action1 {
                onPaidBillDetailError(it)
            }) ?: onBillDetailNotRequested()
    }

    private fun onBillDetailNotRequested() {
        viewBinding.refreshLayout.setRefreshing(false)
        showRetrievedFailed { reloadBillDetail() }
    }

    private fun onPaidBillDetailResponse(response: BaseResponse<*>) {
        viewBinding.refreshLayout.setRefreshing(false)
        // Only code 200 counts as success; any other code is logged and offers a retry.
        if (response.code == 200) {
            // Header content becomes visible only after a successful response.
            headBinding.clHeadContent.visibility = View.VISIBLE
            // If the data is null, bindBillDetail does nothing and the header keeps its previous
            // text.
            this.bindBillDetail(response.data as HouseBillDetail?)
        } else {
            Logger.warn(TAG, "getPaidBillDetail failure, code = ${response.code}, msg = ${response.message}")
            showRetrievedFailed {
                reloadBillDetail()
            }
        }
    }

    /**
     * Transport errors also show a toast and log the exception message, on top of the usual retry
     * state.
     */
    private fun onPaidBillDetailError(ex: Throwable) {
        viewBinding.refreshLayout.setRefreshing(false)
        showRetrievedFailed { reloadBillDetail() }
        ToastUtils.show("获取已缴费明细失败")
        Logger.error(TAG, "getPaidBillDetail error, msg = ${ex.message}")
    }

    /**
     * A retry goes through refreshPage so the spinner and the state view are reset the same way as
     * on a first load.
     */
    private fun reloadBillDetail() {
        refreshPage()
    }

    /**
     * 绑定账单详情数据
     *
     * @param paidDetail 账单详情数据
     */
    private fun bindBillDetail(paidDetail: HouseBillDetail?) {
        paidDetail?.let {
            // The four name parts are joined with no separator.
            headBinding.tvHouseName.text = it.communityName + it.buildingName + it.unitName + it.houseName

            // A total of zero or less skips the formatter and shows the literal "0.00"; for
            // example -5.0 displays as "0.00".
            if (it.totalAmount > 0.00) {
                headBinding.tvRemarkAmount.text = MoneyFormatter.formatAmount(it.totalAmount)
            } else {
                headBinding.tvRemarkAmount.text = "0.00"
            }

            // The remaining amount goes into tvRemarkTitle, and the no_remain_amount string
            // replaces it when the amount is zero or less.
            if (it.remainAmount > 0.00) {
                headBinding.tvRemarkTitle.text = MoneyFormatter.formatAmount(it.remainAmount)
            } else {
                headBinding.tvRemarkTitle.text = resources.getString(StringIds.no_remain_amount)
            }

            // frozenAmount is a string. "12.5" shows the reminder button, "0" hides it, and a
            // value that cannot be parsed leaves the button and its text untouched.
            it.frozenAmount.toDoubleOrNull()?.let { remindAmount ->
                if (remindAmount > 0f) {
                    headBinding.btnRemindDetail.visibility = View.VISIBLE

                    // The fosen_amount resource is used as a format pattern with the formatted
                    // frozen amount as its one argument.
                    val remindHint =
                        String.format(
                            resources.getString(StringIds.fosen_amount),
                            MoneyFormatter.formatAmount(remindAmount)
                        )
                    headBinding.tvRemindAmount.text = remindHint

                    // Tapping the button shows a dialog explaining that frozen bills must be
                    // unfrozen by the property service center before they can be paid.
                    headBinding.btnRemindDetail.setOnClickListener {
                        MaterialDialog(this).show {
                            title(text = "提醒")
                            message(text = "如果您发现房屋下存在冻结账单，需要联系物业服务中心进行解冻后再行缴纳（未解冻前不可直接缴纳）")
                            positiveButton(text = "我知道了")
                        }
                    }
                } else {
                    headBinding.btnRemindDetail.visibility = View.GONE
                }
            }

            // Rows are built in the order the server returned the bill items.
            val items = arrayListOf<BillItemModel>()
            for (billDetail in it.billItems.indices) {
                val billItem = it.billItems[billDetail]
                val item = BillItemModel(
                    billItem.feeItemName,
                    "￥" + MoneyFormatter.formatAmount(billItem.amount),
                    part = null,
                    subItemName = billItem.subItemName,
                    billId = billItem.billId,
                    feeItemId = billItem.feeItemId,
                    ModelType.ALL_BILL_DETAIL
                )

                // Only the final index is flagged; with three items only index 2 gets isLast.
                if (billDetail == it.billItems.lastIndex) {
                    item.isLast = true
                }

                items.add(item)
            }
            // Replaces the adapter's rows; the header view stays above them.
            adapter.setList(items)
        }
    }

}
