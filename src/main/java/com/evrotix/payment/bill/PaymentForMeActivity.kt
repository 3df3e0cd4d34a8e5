/*
 * Shows a single page of the user's "pay for me" bills and lets them share a mini-program card for
 * them. initData fills the page parameters and starts a refresh, which calls viewModelRequest
 * through the page binding. viewModelRequest loads the bills, shows their total in the title bar
 * and passes the grouped data to the page callback. Tapping the subtitle loads a share config with
 * the same parameters. It then draws the title bar to a bitmap and passes everything to the share
 * helper.
 */
package com.evrotix.payment.bill

import android.annotation.SuppressLint
import android.graphics.Bitmap
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.drawToBitmap
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.network.filterError
import com.belberio.lib.common.state.createViewFactory
import com.belberio.lib.common.utils.MiniProgramShareHelper as ShareHelper
import com.belberio.lib.page.data.PageCallback
import com.belberio.lib.page.data.PageParam
import com.belberio.lib.page.group.LoadMoreGroupAdapter
import com.belberio.lib.page.mixc.MixcPageConfig
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.payment.api.bean.SharePayConfig
import com.evrotix.payment.arrears.TempDataStore
import app.ixrevo.fillGroups
import app.util.ToastUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import payment.binding.ToolbarPageBinding
import api.PaymentApi
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider

@Route(path = "/payment/go/pay/for/me")
class PaymentForMeActivity : BaseActivity(), ToolbarProvider, ActivityHost {

    private val viewBinding by lazy { ToolbarPageBinding.inflate(layoutInflater) }
    /**
     * The lazy value is whatever bindPage returns, not the local config. The first access, in
     * initData, builds the config, turns off load-more so only one page is requested, and routes
     * every page request to viewModelRequest.
     */
    private val controller by lazy {
        val controller =
            MixcPageConfig(createViewFactory())
        (controller.adapter as LoadMoreGroupAdapter).enableLoadMore(false)
        viewBinding.pageView.bindPage(
            controller
        ) { pageParam, callback -> viewModelRequest(pageParam, callback) }

    }

    override fun getToolbar(): Toolbar = viewBinding.toolbar

    override fun getLayoutViews(): ConstraintLayout = viewBinding.root

    override fun initData() {
        // Any pending extra info is copied in before "type" is set, so a "type" key inside it is
        // replaced by 2.
        val extraInfo = TempDataStore.takePendingExtraInfo()
        if (extraInfo != null) {
            controller.paramMap.putAll(extraInfo)
        }
        controller.paramMap["type"] = 2
        // The refresh must come after the parameters are filled in, so that the first request
        // carries them.
        controller.dataSource.refresh()
    }

    /**
     * Suppresses the lint warning about building displayed text by concatenation.
     */
    @SuppressLint("SetTextI18n")
    private fun viewModelRequest(pageParam: PageParam, callback: PageCallback) {
        PaymentApi.get()
            .getPayForMeBills(pageParam.pageContext)
            .filterError(pageParam, callback)
            .onEach {
                // If the data, extraInfo or the "totalPrice" key is missing, the header shows
                // "￥0.00".
                viewBinding.titleBar.textView.text =
                    "￥" + (it.data?.extraInfo?.get("totalPrice")?.toString() ?: "0.00")
            }
            .collectIn(lifecycleScope) { result -> callback.onSuccess(result.data?.fillGroups()) }
    }

    override fun initView() {
        viewBinding.subtitleText.setOnClickListener {

            // 埋点
            ReportManager.report("X02002005")

            // The loading dialog is shown when collection starts and closed on completion or
            // error. A failed result shows a toast and is filtered out, so nothing reaches the
            // share call.
            val finalFlow: Flow<SharePayConfig> = PaymentApi.get()
                .getSharePayConfig(controller.paramMap)
                .onStart { showLoadingDialog() }
                .onCompletion { dismissDialog() }
                .filter {
                    val success = it.isSuccess()
                    if (success.not()) {
                        ToastUtil.showToastWithDetail(it.message)
                    }
                    success
                }
                .flatMapLatest { result ->
                    flow {
                        // If a successful result has null data, this throws, and the catch below
                        // logs it and shows a toast. The bitmap is only set when miniShare is
                        // present.
                        val data = result.data!!
                        // 转化图片 bitmap
                        data.miniShare?.bitmap =
                            viewBinding.titleBar.root.drawToBitmap(Bitmap.Config.RGB_565)
                        emit(data)
                    }
                }
                .catch {
                    Logger.log("Payment", "pay for me share: ${it.message}")
                    ToastUtil.showToastWithDetail("分享小程序失败: ${it.message}")
                    it.printStackTrace()
                }

            // The flow's catch handles upstream errors only. This try covers exceptions from the
            // share call itself. Missing fields are passed as empty strings, and a missing version
            // is passed as 0.
            finalFlow.collectIn(lifecycleScope) {
                try {
                    ShareHelper.shareToMiniProgram(
                        this@PaymentForMeActivity,
                        it.content.orEmpty(),
                        it.miniShare?.bitmap,
                        it.miniShare?.appId.orEmpty(),
                        it.miniShare?.url.orEmpty(),
                        it.miniShare?.miniVersion ?: 0
                    )
                } catch (e: Exception) {
                    Logger.log("Payment", "pay for me share(collect): ${e.message}")
                    ToastUtil.showToastWithDetail("分享小程序失败: ${e.message}")
                    e.printStackTrace()
                }
            }
        }
    }

}
