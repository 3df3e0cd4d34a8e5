/*
 * Shows the bills the user picked with their total and lets them share a payment request for those
 * bills. The ARouter fields are filled from the launching intent. initView writes the total into
 * the header and toolbar and gives the list to the adapter. The button posts the bills to sharePay
 * off the main thread. On success it snapshots the toolbar area and hands it, with the returned
 * share data, to the mini program share helper. Tapping a row's detail view opens the bill detail
 * route for that row.
 */
package com.evrotix.payment.view

import android.annotation.SuppressLint
import androidx.appcompat.widget.Toolbar
import androidx.core.view.drawToBitmap
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.utils.MiniProgramShareHelper as ShareHelper
import com.belberio.lib.network.ApiException
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.google.gson.Gson
import com.evrotix.payment.PaymentResourceIds
import com.evrotix.payment.api.bean.SharePayRequest
import com.evrotix.payment.model.arrears.ChosenArrearsModel
import adapters.ArrearsBillAdapter
import api.PaymentApi
import app.util.NumberUtil
import app.util.ToastUtil
import payment.binding.ToolbarListBinding
import payment.binding.TwoTextItemBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider
import ui.view.setDebouncedClickListener
import java.util.ArrayList

/**
 * 已确认订单分享
 */
@SuppressLint("SetTextI18n")
@Route(path = "/payment/go/confirm/bill/share")
class ConfirmShareBillActivity : BaseActivity(), ActivityHost, ToolbarProvider {

    // 当前小区的id
    @Autowired(name = "communityMsId")
    @JvmField
    var communityMsId: String? = null

    // 选中的账单
    @Autowired(name = "choosedBillModelArrayListGsonString")
    @JvmField
    var chosenBillModels: ArrayList<ChosenArrearsModel>? = null

    // 总金额
    @Autowired(name = "totalAmount")
    @JvmField
    var totalAmount: String? = null

    /**
     * Lazy, so inflation waits until getLayoutViews or getToolbar first reads it, when the
     * activity's layoutInflater can be used.
     */
    private val viewBinding by lazy {
        ToolbarListBinding.inflate(
            layoutInflater
        )
    }

    override fun getLayoutViews(): CoordinatorLayout {
        return viewBinding.root
    }

    override fun getToolbar(): Toolbar {
        return viewBinding.toolbar
    }

    override fun initData() {
        // Only logs the injected list; a missing list prints as "null".
        Logger.e(TAG, "$chosenBillModels")
    }

    private val headerBinding by lazy {
        TwoTextItemBinding.inflate(layoutInflater)
    }

    /**
     * Built on first use in initView, after headerBinding, so its root can be set as the list
     * header.
     */
    private val adapter by lazy {
        ArrearsBillAdapter().apply {
            setHeaderView(headerBinding.root)
            addChildClickViewIds(
                PaymentResourceIds.billDetailView
            )
            setOnItemChildClickListener { _, _, position ->
                val item = getItem(position)
                // Passes the row's own bills as a JSON string, its total formatted to two
                // decimals, and a fixed "mustPay" type to the detail screen.
                ARouter.getInstance()
                    .build("/payment/go/bill/detail")
                    .withString(
                        "billModelArrayListGsonString",
                        Gson().toJson(item.chosenBillList)
                    )
                    .withString("house_name", item.houseName)
                    .withString("community_name", item.communityName)
                    .withString(
                        "totalAmount",
                        NumberUtil.format2Decimal(item.totalAmount)
                    )
                    .withString("type", "mustPay")
                    .navigation()
            }
        }
    }

    override fun initView() {
        // The total is shown as passed in, unformatted; if no extra was given the template prints
        // "￥null".
        headerBinding.titleView.text = "￥$totalAmount"
        viewBinding.toolbarLayout.titleView.text = "￥$totalAmount"

        viewBinding.recyclerView.adapter = adapter
        adapter.setNewInstance(chosenBillModels)
        viewBinding.button.setDebouncedClickListener {
            ReportManager.trackEventWithApplication("X02002005")
            // The dialog is dismissed only after the IO block returns, which it always does with a
            // response because every Throwable is turned into one.
            showLoadingDialog()
            // Tied to the activity lifecycle, so the request stops when the activity is destroyed,
            // and code after withContext runs back on the main thread.
            lifecycleScope.launch {
                val response = withContext(Dispatchers.IO) {
                    try {
                        // Bills become order models for the request; a null list sends null.
                        PaymentApi.instance().sharePay(
                            SharePayRequest(
                                communityMsId, totalAmount, chosenBillModels
                                    ?.map { it.toArrearsOrderModel() }
                            )
                        )
                    } catch (e: Throwable) {
                        Logger.error("apiCall", "request error", e)
                        ApiException.from(e).toResponseResult()
                    }
                }
                dismissDialog()
                if (response.isSuccess()) {
                    // 分享
                    response.data?.let {
                        try {
                            // Captures the toolbar layout, which holds the total, as the share
                            // image; drawToBitmap throws if the view has not been laid out, and
                            // the catch below swallows that.
                            val imageBitmap = viewBinding.toolbarLayout.root.drawToBitmap()
                            // Missing share fields fall back to an empty string, or to 0 for the
                            // version.
                            ShareHelper.shareToMiniProgram(
                                this@ConfirmShareBillActivity,
                                it.content ?: "",
                                imageBitmap,
                                it.miniShare?.appId ?: "",
                                it.miniShare?.url ?: "",
                                it.miniShare?.miniVersion ?: 0
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    // Failed or converted error responses only show their message; the user stays
                    // on the screen and can tap again.
                    ToastUtil.showToastWithDetail(response.message)
                }
            }
        }
    }
}
