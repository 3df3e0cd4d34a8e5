/*
 * Shows the payment confirmation page through a page controller whose requests go to the view
 * model. It relays WeChat pay outcomes and points discounts to the view model. When the sync
 * result arrives, it either opens the payment detail page and closes, or shows the error message.
 * initData fills the controller's parameters before the first refresh, and every onStart asks the
 * view model to check for a pending payment.
 */
package com.evrotix.payment.bill

import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.state.createViewFactory
import com.belberio.lib.page.event.obtainEventObservable
import com.belberio.lib.page.group.LoadMoreGroupAdapter
import com.belberio.lib.page.mixc.MixcPageConfig
import com.belberio.lib.report.ReportManager
import com.evrotix.payment.arrears.TempDataStore
import com.evrotix.payment.points.PointsDiscount
import payment.binding.PaymentConfirmBinding
import com.evrotix.payment.PaymentStringRes
import app.util.ToastUtil
import app.event.EventBus
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider

@Route(path = "/payment/go/payment/confirm")
class PaymentConfirmActivity : BaseActivity(), ActivityHost, ToolbarProvider {
    private val viewModel: PaymentConfirmViewModel by viewModels()

    /**
     * Giving the binding the view model and this activity as lifecycle owner lets layout
     * expressions observe the view model's LiveData.
     */
    private val binding by lazy {
        PaymentConfirmBinding.inflate(layoutInflater).also {
            it.viewModel = viewModel
            it.lifecycleOwner = this
        }
    }

    override fun getToolbar(): Toolbar = binding.toolbar

    override fun getLayoutViews(): View = binding.root

    /**
     * Built on first use, which binds the page layout. Load-more is turned off so the page loads
     * as a single request.
     */
    private val controller by lazy {
        val config = MixcPageConfig(
            stateController = createViewFactory()
        ).apply {
            (adapter as LoadMoreGroupAdapter).enableLoadMore(false)
        }
        binding.pageLayout.bindPage(config) { paramMap, callback ->
            viewModel.request(paramMap, callback)
        }
    }

    override fun initData() {
        // A true insufficient-balance signal reloads the whole page.
        viewModel.insufficientBalance.observe(this) {
            if (it) {
                controller.dataSource.refresh()
            }
        }
        // Pending extra parameters are merged before "type" is set, so any "type" they carry is
        // replaced by 1.
        TempDataStore.takePendingExtraInfo()?.let {
            controller.paramMap.putAll(it)
        }
        controller.paramMap["type"] = 1
        controller.dataSource.refresh()
        // On success, the order is reported with status 0 and the current prePayId, then the view
        // model syncs with code 0.
        EventBus.observe("wx_pay_result_success", this) {
            it.consumeOnce {
                val param = linkedMapOf(
                    "order_type" to 0,
                    "order_status" to 0,
                    "order_id" to viewModel.prePayId
                )
                ReportManager.trackEventWithApplication("app_pay_result", param)
                viewModel.syncPaymentResult(0)
            }
        }
        EventBus.observe("wx_pay_result_fail", this) {
            it.consumeOnce {
                // The failure payload must be a HashMap holding an Int under wx_pay_code. Code -2
                // is treated as a cancel: it shows a toast and reports status -2. Every other code
                // reports status 1. Both paths then sync with code 1.
                val wx_pay_code = (it.value as HashMap<String, Any>)["wx_pay_code"] as Int
                if (wx_pay_code == -2) {
                    showToast(resources.getString(PaymentStringRes.payCancelled))
                    val param = linkedMapOf(
                        "order_type" to 0,
                        "order_status" to -2,
                        "order_id" to viewModel.prePayId
                    )
                    ReportManager.trackEventWithApplication("app_pay_result", param)
                } else {
                    val param = linkedMapOf(
                        "order_type" to 0,
                        "order_status" to 1,
                        "order_id" to viewModel.prePayId
                    )
                    ReportManager.trackEventWithApplication("app_pay_result", param)
                }
                viewModel.syncPaymentResult(1)
            }
        }
        // Discount events published on the page context under this key are forwarded to the view
        // model.
        controller.dataProvider.context.obtainEventObservable<PointsDiscount>(
            "com.points.contexts.key.discount"
        ).subscribe {
            viewModel.applyPointsDiscount(it)
        }
    }


    override fun initView() {
        viewModel.loading.observe(this) { showLoading ->
            if (showLoading) {
                showLoadingDialog()
            } else {
                dismissDialog()
            }
        }
        // Null results are ignored. A success opens the detail page for its payId and then
        // finishes. A failure toasts its message only when it is non-empty.
        viewModel.paymentResult.observe(this) { result ->
            if (result == null) return@observe
            if (result.isSuccess) {
                viewModel.navigateToPaymentDetail(result.payId, this)
                finish()
            } else {
                result.message?.takeIf { it.isNotEmpty() }?.let {
                    ToastUtil.showToastWithDetail(it)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including when the user returns to this screen from another app.
        viewModel.checkPendingPayment()
    }
}
