/*
 * Shows the result screen after a parking payment: the card number and expiry day passed in
 * through ARouter, plus a button back to the main parking page. initData must run ARouter
 * injection before initView reads the autowired fields, which start as null or false. initView
 * fills the labels, wires the back button, then sets up the banner carousel and requests banners
 * for the community. The banner response decides whether the carousel and the text tip appear, and
 * both open their tap targets through the scheme router with an access token added.
 */
package com.belberio.evrotix.parking.view.payment

import android.content.Intent
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.evrotix.parking.api.ParkingApi
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.common.banner.BannerModelAdapter
import com.belberio.lib.common.banner.BannerModel
import com.belberio.lib.common.banner.BannerRequest
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.router.addAccessToken
import com.belberio.lib.image.glide.GlideUtil
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.extensions.collectIn
import databinding.ParkingActivityBinding
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import com.belberio.evrotix.R
import ui.refresh.ActivityHost
import ui.view.setDebouncedClickListener

@Route(path = "/park/go/pay/success")
class ParkingPaySuccessActivity : BaseActivity(), ActivityHost {

    @Autowired(name = "cardNo")
    @JvmField
    var cardNo: String? = null

    @Autowired(name = "expireDay")
    @JvmField
    var expireDay: String? = null

    /**
     * Defaults to false, so without this extra the back button takes the clear-top branch.
     */
    @Autowired(name = "isPush")
    @JvmField
    var isPush: Boolean = false

    @Autowired(name = "community_id")
    @JvmField
    var communityId: String? = null

    lateinit var viewBinding: ParkingActivityBinding

    private val bannerAdapter by lazy { BannerModelAdapter() }

    override fun getLayoutViews(): View {
        viewBinding = ParkingActivityBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initData() {
        ARouter.getInstance().inject(this)
    }

    override fun initView() {
        // When cardNo is null or empty, tvCardNo keeps whatever text the layout gives it.
        if (!cardNo.isNullOrEmpty()) {
            viewBinding.tvCardNo.text = cardNo
        }
        if (!expireDay.isNullOrEmpty()) {
            viewBinding.tvExpireDay.text = String.format(resources.getString(R.string.parking_paidExpireDayFormat), expireDay)
        }
        viewBinding.btnBackToParking.setOnClickListener {
            // Opened from a push: start the parking page and close this one
            if (isPush) {
                ARouter.getInstance()
                    .build("/park/go/main")
                    .navigation()
                finish()
            } else {
                // With CLEAR_TOP and SINGLE_TOP an existing main page in the task is brought
                // forward and the activities above it are removed, instead of a new main page
                // being stacked on top.
                ARouter.getInstance()
                    .build("/park/go/main")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation()
            }
        }
        setupBanner()
        loadBannerInfo()
    }

    override fun onStart() {
        super.onStart()
        ReportManager.trackEvent(this, "X04002006")
    }

    fun setupBanner() {
        viewBinding.apply {
            bannerLayout.setAdapter(bannerAdapter)
            // Clicks on items that are not a BannerModel, or whose router is null, do nothing.
            bannerLayout.setOnBannerListener { data, _ ->
                (data as? BannerModel)?.apply {
                    router?.toSchemeRouter()?.addAccessToken()?.start()
                }
            }
        }
    }

    fun loadBannerInfo() {
        // Requests banner category 3; the response map is then read under keys 31 and 3.
        val request = BannerRequest(communityId, listOf(3))
        ParkingApi.parkingApi.fetchBannerList(request)
            .onEach {
                viewBinding.tvCardTips.isVisible = false
                viewBinding.bannerLayout.isVisible = false
            }
            .filter { it.isSuccess }
            .collectIn(lifecycleScope) {
                // When the response has no data, both lists come out empty and both views stay
                // gone.
                val map = it.data?.bannersMap ?: mutableMapOf()
                // Key 31 feeds the banner carousel, key 3 the text tip
                val carouselBanners = map.getOrPut(31) { arrayListOf() }
                val textBanner = map.getOrPut(3) { arrayListOf() }

                viewBinding.bannerLayout.isGone = carouselBanners.isEmpty()
                viewBinding.tvCardTips.isGone = textBanner.isEmpty()

                bannerAdapter.setDatas(carouselBanners)

                val textExchange = textBanner.firstOrNull()
                if (textExchange != null) {
                    // A trailing " >" marks the tip as tappable when it carries a router.
                    viewBinding.tvCardTips.text = if (textExchange.router.isNullOrEmpty())
                        textExchange.content
                    else
                        "${textExchange.content} >"

                    textExchange.picUrl?.let { url ->
                        GlideUtil.loadImageOrOss(this, viewBinding.ivCardTips, url)
                    }

                    // Only the first text banner is used; a click with a null router does nothing.
                    viewBinding.clCardTips.setDebouncedClickListener {
                        textExchange.router?.toSchemeRouter()?.addAccessToken()?.start()
                    }
                }
            }
    }
}
