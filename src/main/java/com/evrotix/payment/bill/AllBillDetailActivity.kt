/*
 * Shows one period's bill detail for an asset: a summary header above a list of bill items, with
 * pull-to-refresh. Route parameters pick the asset and period, and the from value picks the data
 * source. The default MONTH_BILL queries through a coroutine API call, and any other value uses an
 * Rx request that first needs the logged-in user id. Every load goes through reloadBillDetail and
 * ends by clearing the refresh indicator. It then either fills the header and list through
 * showBillDetail or shows an error view whose retry reloads.
 */
package com.evrotix.payment.bill

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import api.PaymentApi
import app.util.AppConfig
import app.util.NumberUtil
import app.util.ToastUtil
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.DateUtils
import com.evrotix.payment.PaymentStringRes
import com.evrotix.payment.manager.ChargeManager
import kotlinx.coroutines.launch
import payment.binding.ArrearsSummaryBinding
import payment.binding.ToolbarLayoutBinding
import delegate.LazyServiceDelegate
import ui.refresh.ActivityHost

/**
 * 所有账单明细
 */
@Route(path = "/payment/go/all/bill/detail")
class AllBillDetailActivity : BaseActivity(), ActivityHost {

  /**
   * Route parameters bound by name; any left null are sent to the server as empty strings.
   */
  @JvmField @Autowired(name = "belongYear") var belongYear: String? = null
  @JvmField @Autowired(name = "community_id") var communityId: String? = null
  @JvmField @Autowired(name = "assetId") var assetId: String? = null
  @JvmField @Autowired(name = "assetType") var assetType: String? = null
  val binding by lazy { ToolbarLayoutBinding.inflate(layoutInflater) }
  val headBinding by lazy { ArrearsSummaryBinding.inflate(layoutInflater) }
  val adapter by lazy { HouseBillDetailAdapter() }

  @JvmField
  @Autowired(name = "from")
  var from: String? = "MONTH_BILL"

  override fun getAnchorView(): View = binding.recyclerView

  override fun getLayoutViews(): View = binding.root

  override fun initData() {
    // The title falls back to the raw belongYear plus the suffix when the conversion throws or
    // yields an empty string. In debug builds a bad format also shows a toast.
    binding.toolbar.title = try {
      DateUtils.toChineseYearMonth(belongYear, "yyyy-MM")
    } catch (e: Exception) {
      if (AppConfig.debug) {
        showToast("时间格式不对：$belongYear")
      }
      null
    }.takeIf { it.isNullOrEmpty().not() }?.run {
      "${this}账单"
    } ?: "${belongYear}账单"
    reloadBillDetail()
  }

  override fun initView() {
    setSupportActionBar(binding.toolbar)
    setupRecyclerView()
  }

  private fun setupRecyclerView() {
    binding.recyclerView.layoutManager = LinearLayoutManager(this)
    binding.recyclerView.adapter = adapter
    // The header is attached before any data arrives; its container is switched to visible on each
    // successful load.
    adapter.addHeaderView(headBinding.root)
    binding.swipeRefresh.setOnRefreshListener { reloadBillDetail() }
  }

  /**
   * Shows the spinner and clears any earlier error view before each load, so a retry from the
   * error view starts from a clean state.
   */
  private fun reloadBillDetail() {
    binding.swipeRefresh.isRefreshing = true
    hideStateView()
    loadBillDetail()
  }

  private fun loadBillDetail() {
    if (from == "MONTH_BILL") {
      loadBillDetailNew()
    } else {
      loadPaidBillDetail()
    }
  }

  fun loadPaidBillDetail() {
    // Without a user id no request is made, and the error view is shown at once.
    val loginService: ILoginService by LazyServiceDelegate(null, ILoginService::class)
    val userId = loginService.getUserInfo()?.userId ?: run {
      binding.swipeRefresh.isRefreshing = false
      showErrorView { reloadBillDetail() }
      return
    }
    // The lambda clears the refresh state and shows the error view; a null return from
    // checkNetwork skips the request through the ?. chain.
    ChargeManager(this).checkNetwork {
      binding.swipeRefresh.isRefreshing = false
      showErrorView { reloadBillDetail() }
    }?.getPaidBillDetailItem(userId, communityId ?: "", assetId ?: "", belongYear ?: "")
      ?.subscribe({ result ->
        binding.swipeRefresh.isRefreshing = false
        // Only code 200 counts as success. Other codes are logged and show the error view without
        // a toast, unlike the thrown-error path below.
        if (result.code == 200) {
          headBinding.containerLayout.visibility = View.VISIBLE
          showBillDetail(result.data)
        } else {
          Logger.warn(
            TAG,
            "getPaidBillDetail failure, code = ${result.code}, msg = ${result.message}"
          )
          showErrorView { reloadBillDetail() }

        }
      }, { e ->
        binding.swipeRefresh.isRefreshing = false
        showErrorView { reloadBillDetail() }
        ToastUtil.showToastWithDetail("获取已缴费明细失败")
        Logger.error(TAG, "getPaidBillDetail error, msg = ${e.message}")
      })
  }

  fun loadBillDetailNew() {
    // Runs in the activity's lifecycle scope, so the call is cancelled when the activity is
    // destroyed and the result is handled on the main thread.
    lifecycleScope.launch {
      val result = PaymentApi.get().queryBillDetail(
        mapOf(
          "communityId" to (communityId ?: ""),
          "belongYear" to (belongYear ?: ""),
          "assetId" to (assetId ?: "")
        )
      )
      binding.swipeRefresh.isRefreshing = false
      // On failure the server message is both logged and included in the toast.
      if (result.isSuccess) {
        headBinding.containerLayout.visibility = View.VISIBLE
        showBillDetail(result.data)
      } else {
        Logger.error(TAG, "getPaidBillDetail failure ${result.message}")
        ToastUtil.showToastWithDetail("获取已缴费明细失败 ${result.message}")
        showErrorView { reloadBillDetail() }
      }
    }
  }

  @SuppressLint("SetTextI18n")
  fun showBillDetail(data: HouseBillDetail?) {
    // A null result leaves the header text and list unchanged, even though the header container
    // was already made visible.
    data?.let {
      // For MONTH_BILL, asset type 2 shows the asset name alone and other types prefix the
      // community name. Paid bills join the community, building, unit and house names with no
      // separator.
      if (from == "MONTH_BILL") {
        headBinding.status0View.text = if (assetType == "2") {
          it.assetName.orEmpty()
        } else {
          "${it.communityName}${it.assetName.orEmpty()}"
        }
      } else {
        headBinding.status0View.text = "${data.communityName}${data.buildingName}${data.unitName}${data.houseName}"
      }
      // Zero or negative totals show as 0.00 rather than being formatted.
      headBinding.title0View.text =
        if (data.totalAmount > 0) NumberUtil.format2Decimal(data.totalAmount) else "0.00"
      headBinding.title1View.setText(
        if (from == "MONTH_BILL") PaymentStringRes.monthBillAmountTitle else PaymentStringRes.paidBillAmountTitle
      )
      // Arrears above zero are formatted; zero or less shows the no-arrears string.
      headBinding.amountView.text =
        if (data.totalArrears > 0) NumberUtil.format2Decimal(data.totalArrears) else resources.getString(PaymentStringRes.noArrearsText)
      // The hold amount arrives as a string. If it doesn't parse, the frozen row's visibility and
      // click handler are left as they were. A value such as "12.5" is positive, so the row is
      // shown with the formatted amount and opens an explanation dialog on tap.
      data.totalHold.toDoubleOrNull()?.let { holdAmount ->
        if (holdAmount > 0) {
          headBinding.contentLayout.visibility = View.VISIBLE
          headBinding.bottom0View.text = resources.getString(PaymentStringRes.frozenAmountFormat).format(NumberUtil.format2Decimal(holdAmount))
          headBinding.contentLayout.setOnClickListener {
            MaterialDialog(this).show {
              title(text = "提醒")
              message(text = "如果您发现房屋下存在冻结账单，需要联系物业服务中心进行解冻后再行缴纳\n（未解冻前不可直接缴纳）")
              positiveButton(text = "我知道了")
            }
          }
        } else {
            headBinding.contentLayout.visibility = View.GONE
        }
      }
      // Replaces the list rows with this result's items.
      adapter.setList(data.itemList)
    }
  }
}
