/*
 * Shows a result screen after a work order is paid or submitted, with the headline chosen by
 * pageFrom. When pageFrom is "pay", initView fetches banners once for the current community and
 * fills a carousel and a tappable hint row. When pageFrom is "comment", every onResume asks the
 * API whether a questionnaire exists and reveals a footer link if it has a jump URL. Result code
 * 201 is set in initData and again on back press.
 */
package com.belberio.evrotix.work_order

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.workorder.api.WorkOrderApi
import app.workorder.binding.WorkOrderBannerBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.evrotix.work_order.bean.Questionnaire
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.common.banner.BannerModelAdapter
import com.belberio.lib.common.banner.BannerModel
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.router.addAccessToken
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.IResConfigService
import com.belberio.lib.image.glide.GlideUtil
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.refresh.ActivityHost
import ui.view.setDebouncedClickListener

@Route(path = "/work_order/go/notice")
class WorkOrderBillingNoticeActivity : BaseActivity(), ActivityHost{

    /**
     * Filled from route extras by ARouter injection; the questionnaire request sends an empty
     * string when this or workOrderId is null.
     */
    @Autowired(name = "communityId")
    @JvmField
    var communityId: String? = null

    @Autowired(name = "workOrderId")
    @JvmField
    var workOrderId: String? = null

    @Autowired(name = "pageFrom")
    @JvmField
    var pageFrom: String = "pay"

    /**
     * Assigned in getLayoutViews, so initView and both loaders must run after that call.
     */
    private lateinit var viewBinding: WorkOrderBannerBinding

    private val bannerAdapter: BannerModelAdapter by lazy { BannerModelAdapter() }

    private fun initBanner() {
        viewBinding.banner.setAdapter(bannerAdapter)
        viewBinding.banner.setOnBannerListener { data, _ ->
            if (data is BannerModel) {
                // Tapping a carousel item turns its router string into a scheme route, appends the
                // access token and starts it; a null router does nothing.
                data.router?.toSchemeRouter()?.addAccessToken()?.start()
            }
        }
    }

    private fun loadBannerInfo() {
        // Uses the logged-in user's current community, or an empty string when there is none.
        val communityId =
            ARouter.getInstance()
                .navigation(ILoginService::class.java)
                .getCurrCommunity()?.communityId ?: ""
        val typeArray = listOf(3)

        ARouter.getInstance()
            .navigation(IResConfigService::class.java)
            .banners(communityId, typeArray)
            .onEach {
                // Hide both until the received banners are applied
                viewBinding.hintText.visibility = View.GONE
                viewBinding.banner.visibility = View.GONE
            }
            .collectIn(lifecycleScope){
                // Map key 31 feeds the carousel and key 3 the hint row; a missing key becomes an
                // empty list, which leaves that view hidden.
                val payDialogBanners = it[31] ?: ArrayList()
                val tipBanners = it[3] ?: ArrayList()
                viewBinding.banner.visibility = if (payDialogBanners.isEmpty()) View.GONE else View.VISIBLE
                viewBinding.hintText.visibility = if (tipBanners.isEmpty()) View.GONE else View.VISIBLE
                bannerAdapter.setDatas(payDialogBanners)
                // Only the first tip banner is used. If it has a router, " >" is appended, so
                // content "Pay" becomes "Pay >".
                tipBanners.firstOrNull()?.also { model ->
                    viewBinding.hintText.text = if (model.router.isNullOrEmpty()) {
                        model.content
                    } else {
                        model.content + " >"
                    }
                    model.picUrl?.also { picUrl ->
                        GlideUtil.loadImageOrOss(this, viewBinding.badgeImage, picUrl)
                    }
                    viewBinding.contentLayout.setDebouncedClickListener {
                        model.router?.toSchemeRouter()?.addAccessToken()?.start()
                    }
                }

            }
    }

    override fun getLayoutViews(): View {
        viewBinding = WorkOrderBannerBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initData() {
        // Sets the same result code as onBackPressed, so the caller receives 201 however the
        // screen closes.
        setResult(201)
    }

    override fun initView() {
        viewBinding.valueText.text = when(pageFrom){
            "pay" -> "支付成功"
            else -> "提交成功"
        }
        viewBinding.coverImage.setDebouncedClickListener {
            finish()
        }
        initBanner()
        if(pageFrom == "pay"){
            loadBannerInfo()
        }
    }

    override fun onBackPressed() {
        setResult(201)
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        Logger.e(TAG,"onResume")
        // Runs on every resume, so the check repeats each time the screen returns to the
        // foreground.
        if("comment" == pageFrom){
            loadQuestionnaire()
        }
    }

    override fun onStart() {
        super.onStart()
        // Records a page view on each start under a fixed page code.
        ReportManager.trackPage(this,"X03001005")
    }

    fun loadQuestionnaire(){
        lifecycleScope.launch {
            showLoadingDialog()
            // The request runs on the IO dispatcher. Any Throwable is logged and turned into a
            // failed result, so the coroutine carries on and dismissDialog still runs.
            val response: ResponseResult<Questionnaire> = withContext(Dispatchers.IO) {
                try {
                    WorkOrderApi.holder.hasRegularQuestionnaire(communityId ?: "", workOrderId ?: "")
                } catch (e: Throwable) {
                    Logger.error("apiCall", "request error", e)
                    ApiException.from(e).toResult()
                }
            }
            dismissDialog()
            // A failed response, null data or an empty jump URL leaves the footer as it was.
            if(response.isSuccess){
                response.data?.also {
                    if(it.jumpUrl?.isNotEmpty() == true){
                        viewBinding.footerLayout.visibility = View.VISIBLE
                        viewBinding.footerLayout.setDebouncedClickListener {
                            response.data?.jumpUrl?.toSchemeRouter()?.addAccessToken()?.start()
                        }
                        // Falls back to a fixed invitation label when the title is null.
                        viewBinding.labelText.text = (response.data?.title) ?: "诚邀您调研"
                        viewBinding.titleText.text = response.data?.content
                    }
                }
            }
        }
    }

    companion object

}
