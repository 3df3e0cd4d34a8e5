/*
 * Shows the billing details of one work order and lets the user pay it. `fresh` loads the pay
 * detail by `workOrderId` and `updateView` renders it: the bill items go into a list, then either
 * a summary of the finished payment or the unpaid amount with a pay button. The pay click fetches
 * channels for `communityId`, shows a channel sheet and starts payment through `PayManager`. The
 * activity registers itself as the `PayCallback`. `onPayResult` then reports back to the server
 * and, on success, opens the notice screen, and `onActivityResult` finishes this screen with that
 * screen's result code. `payInProgress` makes `onStart` repeat that check when the user returns.
 */
package com.belberio.evrotix.work_order

import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.workorder.api.WorkOrderApi
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.evrotix.work_order.bean.BillDetailVOS
import com.belberio.evrotix.work_order.bean.ChargePayRequest
import com.belberio.evrotix.work_order.bean.PayCallbackRequest
import com.belberio.evrotix.work_order.bean.WorkOrderPayDetail
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.network.BaseUrlProvider
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.RetrofitServiceManager
import com.belberio.lib.pay.model.WxPayResult
import com.belberio.lib.pay.pay.PayCallback
import com.belberio.lib.pay.pay.PayManager
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import app.workorder.binding.TextPairBinding
import app.workorder.binding.WorkOrderListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider
import app.util.ToastUtil

@Route(path = "/work_order/go/pay")
class WorkOrderBillingDetailsActivity : BaseActivity(), ToolbarProvider, ActivityHost,
  PayCallback {

  /**
   * Assigned in `getLayoutViews`, which must run before `getToolbar` and `getAnchorView`, because
   * both read this binding.
   */
  private lateinit var viewBinding: WorkOrderListBinding

  private val apiService: WorkOrderApi = WorkOrderApi.holder

  /**
   * Holds the last successfully loaded detail and is null until then. `updateView` and
   * `onPayResult` return early while it is null.
   */
  private var payDetail: WorkOrderPayDetail? = null

  private var billDetailAdapter: BillDetailAdapter? = null

  /**
   * Route extras fill these fields under the given keys. If nothing is injected, requests go out
   * with an empty id.
   */
  @Autowired(name = "work_order_id")
  @JvmField
  var workOrderId: String = ""

  @Autowired(name = "community_id")
  @JvmField
  var communityId: String = ""

  /**
   * Set to true only after a successful `payCharge` for pay type 3. It is cleared only after a
   * successful callback, so every `onStart` in between repeats the result check.
   */
  private var payInProgress: Boolean = false

  override fun getToolbar(): Toolbar = viewBinding.toolbar

  override fun getAnchorView(): View = viewBinding.scrollView

  override fun getLayoutViews(): View {
    viewBinding = WorkOrderListBinding.inflate(layoutInflater)
    return viewBinding.root
  }

  override fun initData() {
  }

  override fun initView() {
    fresh()
  }

  /**
   * Exceptions are turned into a response result through `ApiException`, so one `isSuccess` branch
   * handles both outcomes. A success with null data changes nothing on screen, while a failure
   * shows an error view whose reload calls this method again.
   */
  private fun fresh() {
    lifecycleScope.launch {
      showLoadingDialog()
      val result = withContext(Dispatchers.IO) {
        try {
          apiService.getPayDetail(workOrderId)
        } catch (e: Throwable) {
          Logger.exception("apiCall", "request error", e)
          ApiException.from(e).toResponseResult()
        }
      }
      if (result.isSuccess()) {
        result.data?.let {
          payDetail = it
          updateView()
        }
      } else {
        showErrorView(reload = { fresh() })
        ToastUtil.showToastWithDetail(result.message, "${result.message}[${result.code}]")
        Logger.warn("WorkOrder", result.errorMessage())
      }
      // Runs on both branches, so the loading dialog shown above is always closed.
      dismissDialog()
    }
  }

  private fun updateView() {
    // A non-null copy kept for the pay click listener. The reads below still go through
    // `payDetail?.`.
    val detail = payDetail ?: return
    viewBinding.contentBinding.listBinding.textOne.text = payDetail?.address
    // Every call installs a new layout manager and adapter, so a reload replaces the old list
    // instead of adding to it.
    viewBinding.contentBinding.listBinding.recyclerView.layoutManager = LinearLayoutManager(this)
    billDetailAdapter = BillDetailAdapter()
    viewBinding.contentBinding.listBinding.recyclerView.adapter = billDetailAdapter

    payDetail?.billDetailVOS?.let {
      billDetailAdapter?.setList(it)
    }

    // A detail that is neither paid nor unpaid updates only the address and the list, and leaves
    // the info layout as it was.
    if (payDetail?.isPaid() == true) {
      // 已支付
      viewBinding.infoLayout.visibility = View.GONE
      viewBinding.contentBinding.compatLayout.apply binding@{
        visibility = View.VISIBLE
        // Clears rows left from an earlier call so a reload does not duplicate them.
        removeAllViews()

        // The amount goes through `toFloat().toString()`, so a value of 12 shows as ￥12.0.
        payDetail?.money?.let {
          addInfoRow(
            getString(R.string.work_order_pay_amount),
            "\uFFE5${it.toFloat().toString()}",
            this@binding
          )
        }

        payDetail?.payMember?.let {
          addInfoRow(getString(R.string.work_order_payer), it, this@binding)
        }

        payDetail?.paymentMethodDesc?.let {
          addInfoRow(getString(R.string.work_order_pay_method), it, this@binding)
        }

        payDetail?.payMemberMobile?.let {
          addInfoRow(getString(R.string.work_order_payer_mobile), it, this@binding)
        }

        payDetail?.payTime?.let {
          addInfoRow(getString(R.string.work_order_pay_time), it, this@binding)
        }

        payDetail?.transactionNo?.let {
          addInfoRow(getString(R.string.work_order_transaction_no), it, this@binding)
        }

        payDetail?.orderNum?.let {
          addInfoRow(getString(R.string.work_order_order_num), it, this@binding)
        }
      }
    } else if (payDetail?.isUnpaid() == true) {
      viewBinding.infoLayout.visibility = View.VISIBLE
      // Unlike the paid summary, this shows `money` exactly as it arrives, without float
      // formatting.
      viewBinding.titleText.text = "\uFFE5${payDetail?.money}"
      viewBinding.actionButton.setOnClickListener { onPayClick(detail, it) }
    }
  }

  /**
   * The label goes into `secondText` and the value into `firstText`.
   */
  private fun addInfoRow(key: String, value: String, container: LinearLayoutCompat) {
    val item = TextPairBinding.inflate(layoutInflater)
    item.secondText.text = key
    item.firstText.text = value
    container.addView(item.root)
  }

  /**
   * The tracking event fires before the channel request. A failed channel request only hides the
   * loading state and shows no message.
   */
  private fun onPayClick(detail: WorkOrderPayDetail, v: View) {
    ReportManager.trackEvent(
      v.context,
      "X03001004",
      mapOf("from" to "detail")
    )
    // 获取支付渠道
    PayManager.getInstance().getPayChannels(communityId)
      .onStart { showLoadingView() }
      .catch { hideStateView() }
      .collectIn(lifecycleScope) { channels ->
        hideStateView()
        // 弹出支付方式选择
        PayManager.getInstance().showPaySheet(this, channels) { payType ->
          lifecycleScope.launch {
            showLoadingDialog()
            // A null `orderNum` or `workOrderId` is sent as an empty string.
            val req = ChargePayRequest(
              detail.orderNum ?: "",
              detail.workOrderId ?: "",
              communityMsId = communityId,
              paymentMethod = payType.toString()
            )
            // ICBC channels bypass `payCharge`: `payWxICBC` receives the request itself, and the
            // listener is added in its completion lambda.
            if (channels.isIcbc(payType)) {
              PayManager.getInstance().payWxICBC(
                this@WorkOrderBillingDetailsActivity,
                communityId,
                channels, payType, "WORK_ORDER", req
              ) {
                PayManager.getInstance().addListener(this@WorkOrderBillingDetailsActivity)
              }
              dismissDialog()
              // Skips the `payCharge` path and its own `dismissDialog` call below.
              return@launch
            }
            val result = withContext(Dispatchers.IO) {
              try {
                apiService.payCharge(req)
              } catch (e: Throwable) {
                Logger.exception("apiCall", "request error", e)
                ApiException.from(e).toResponseResult()
              }
            }
            if (result.isSuccess()) {
              result.data?.let { model ->
                payInProgress = payType == 3
                if (payInProgress) {
                  showLoadingDialog()
                }
                // Starts payment with the type, pay info and order number returned by the server,
                // not with the locally chosen `payType`.
                PayManager.getInstance().pay(
                  this@WorkOrderBillingDetailsActivity,
                  model.getPayType(),
                  model.payInfo,
                  model.orderNum
                )
                PayManager.getInstance().addListener(this@WorkOrderBillingDetailsActivity)
              }
            } else {
              ToastUtil.showToastWithDetail(result.message)
              Logger.warn("WorkOrder", result.errorMessage())
            }
            dismissDialog()
          }
        }
      }
  }

  /**
   * Reports `payResult = 0` with the result's payment method, whatever the result holds. It counts
   * as success only when the server returns `data == true`.
   */
  override fun onPayResult(result: WxPayResult) {
    Logger.info("WorkOrder", "payComplete to fresh")
    lifecycleScope.launch {
      showLoadingDialog()
      val detail = payDetail ?: run {
        dismissDialog()
        return@launch
      }

      val response = withContext(Dispatchers.IO) {
        try {
          apiService.payCallback(
            PayCallbackRequest(
              detail.orderNum ?: "",
              detail.workOrderId ?: "",
              payResult = 0,
              paymentMethod = result.paymentMethod.toString()
            )
          )
        } catch (e: Throwable) {
          Logger.exception("apiCall", "request error", e)
          ApiException.from(e).toResponseResult()
        }
      }
      // Only this branch clears `payInProgress`, so after a failed callback a later `onStart` will
      // try again.
      if (response.isSuccess() && response.data == true) {
        payInProgress = false
        // Request code 103 is the one `onActivityResult` waits for.
        ARouter.getInstance().build("/work_order/go/notice").navigation(
          this@WorkOrderBillingDetailsActivity,
          103
        )
      } else {
        Logger.error("WorkOrder", "workOrderPayCallback fail:${response.message}[${response.code}]")
        ToastUtil.showToastWithDetail(response.message)
      }
      dismissDialog()
    }
  }

  /**
   * Treats every status as a failure: it shows the status code in a toast and reloads the detail
   * so the screen matches the server again.
   */
  override fun onPayStatus(status: Int) {
    ToastUtil.showToastWithDetail("支付失败", status.toString(), Gravity.CENTER)
    Logger.warn("WorkOrder", "payFailed to fresh")
    fresh()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    Logger.error("WorkOrder", "onActivityResult $requestCode $resultCode")
    when (requestCode) {
      // Passes the notice screen's result code to this activity's caller and closes. Other request
      // codes are ignored.
      103 -> {
        setResult(resultCode)
        finish()
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Unregisters so that `PayManager` stops calling back into a destroyed activity.
    PayManager.getInstance().removeListener(this)
  }

  override fun onStart() {
    super.onStart()
    // While a payment started here is pending, returning to the screen runs the server callback
    // with a synthesized result whose third argument is 3.
    if (payInProgress) {
      onPayResult(WxPayResult("", "", 3))
    }
  }

  /**
   * Binds one bill item per row from `item_bill_detail`.
   */
  class BillDetailAdapter :
    BaseQuickAdapter<BillDetailVOS, BaseViewHolder>(R.layout.item_bill_detail) {
    override fun convert(holder: BaseViewHolder, item: BillDetailVOS) {
      holder.setText(R.id.tv_item_name, item.itemName)
        .setText(R.id.tv_price, "\uFFE5" + item.price)
      // Both branches set visibility explicitly because view holders are reused. Otherwise a
      // hidden memo would stay hidden on a recycled row that has one.
      if (item.memo.isNullOrEmpty()) {
        holder.setGone(R.id.tv_memo, true)
      } else {
        holder.setGone(R.id.tv_memo, false)
        holder.setText(R.id.tv_memo, item.memo)
      }
    }
  }
}
