/*
 * Binds a home-page card made of a banner carousel and two fixed advertisement images. Clicking
 * any of them opens its router, and each bind reports exposure and click analytics. Each bind
 * stores the top ad (shown in imageTwo), the bottom ad (imageOne) and the banner list in fields,
 * so resetExposureTracking can later report all of them again. Two position sets stop duplicate
 * exposure reports: fixed ads use 1 for the top slot and 2 for the bottom, and banners use
 * zero-based page indices. The sets live on the card instance, so rebinding the same card repeats
 * no exposure until resetExposureTracking clears and refills them.
 */
package com.evrotix.home.view.card

import android.net.Uri
import com.belberio.lib.base.router.resolveSchemeRouter
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.common.banner.BannerModel
import com.belberio.lib.common.router.payloadAccessToken
import com.belberio.lib.image.glide.GlideUtil
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.report.ReportManager
import com.evrotix.home.model.base.BaseCardModel
import com.evrotix.home.view.adapter.HomeBannerAdapter
import com.youth.banner.indicator.RoundLinesIndicator
import com.youth.banner.listener.OnPageChangeListener
import ui.binding.BannerCardBinding
import com.belberio.evrotix.R
import app.util.ToastUtil

/**
 * Passed into the placeholder BannerModel that is added when the server sends an empty banner
 * list.
 */
private const val WELCOME_EVROTIX_URL = "/h5-v1/solar-activity/advertise"

class OwnerBenefitCard(
    model: BaseCardModel
) : BaseTitleListCard(model) {
    
    // 记录已上报的轮播图位置，用于首次曝光去重
    private val reportedBannerPositions = mutableSetOf<Int>()
    
    // 记录当前轮播图位置
    private var currentBannerPosition = 0

    /**
     * The banner list from the last bind, the same object as the model's list and so including any
     * placeholder added to it, kept so resetExposureTracking can report every page.
     */
    private var bannerCard: List<BannerModel>? = null
    
    // 记录已上报的固定广告位位置，用于首次曝光去重
    private val reportedFixedAdPositions = mutableSetOf<Int>()
    
    /**
     * The top fixed ad from the last bind, or null when absent; resetExposureTracking reports it
     * only when set.
     */
    private var endTopBanner: BannerModel? = null
    /**
     * The bottom fixed ad from the last bind, or null when absent; resetExposureTracking reports
     * it only when set.
     */
    private var endBottomBanner: BannerModel? = null

    /**
     * 根据 URL 获取资源类型
     */
    private fun getResourceTypeByUrl(url: String?): String {
        // Null or empty URLs get an empty type instead of one of the labels below.
        if (url.isNullOrEmpty()) return ""
        return try {
            when (Uri.parse(url).host) {
                "native_page" -> "跳转应用内页面"
                "h5_page" -> "外部H5"
                "applet_page" -> "小程序"
                else -> "外部H5"
            }
        } catch (e: Exception) {
            "外部H5"
        }
    }

    /**
     * Sets the page analytics properties and binds the title. The fixed ads and banner are filled
     * only when the card's content is an OwnerBenefitModel; any other content leaves just the
     * title bound.
     */
    override fun bindViewHolder(pageViewHolder: PageViewHolder) {
        // 页面浏览埋点（首页启动）
        ReportManager.setPageEventProperties(
            pageName = "首页",
            pageType = "悦家首页"
        )
        // The binding is rebuilt from itemView on every bind, so state that must survive rebinds
        // is kept in the card's fields.
        val binding = BannerCardBinding.bind(pageViewHolder.itemView)
        binding.titleView.text = model.title

        // The is-check makes the cast on the next line succeed.
        if (model.data != null && model.data.content is OwnerBenefitModel) {
            val data = model.data.content as OwnerBenefitModel
            val imageTwo = binding.imageTwo
            endTopBanner = data.endTop
            if (endTopBanner != null) {
                GlideUtil.loadImageOrOss(imageTwo.context, imageTwo, data.endTop!!.picUrl)
                // 首次加载时上报曝光事件（合并 X09001002 与广告曝光）
                if (!reportedFixedAdPositions.contains(1)) {
                    // The exposure goes out in two forms: event X09001002 with the ad's title and
                    // id, and a service-resource exposure at position 1.
                    imageTwo.context.let { context ->
                        ReportManager.trackEvent(
                            context,
                            "X09001002",
                            mapOf(
                                "adv_title" to data.endTop!!.title.toString(),
                                "adv_id" to data.endTop!!.advId.toString(),
                            )
                        )
                        val resourceType = getResourceTypeByUrl(data.endTop!!.router)
                        ReportManager.trackServiceResource(
                            isExposure = true,
                            moduleName = "首页固定广告右上",
                            moduleType = "首页固定广告右侧",
                            resourceName = data.endTop!!.title.toString(),
                            resourceType = resourceType,
                            resourceUrl = data.endTop!!.router,
                            positionNumber = 1
                        )
                    }
                    // Slot 1 is marked after reporting, so rebinding the same card skips this
                    // exposure until resetExposureTracking clears the set.
                    reportedFixedAdPositions.add(1)
                }
            } else {
                // With no top ad a placeholder drawable is shown, and a click on it falls to the
                // toast in the listener below.
                imageTwo.setImageResource(R.drawable.empty_top)
            }
            // The listener reads data.endTop when clicked and needs both the ad and a non-empty
            // router. When both are present it opens the router with the access token payload,
            // then reports click event X01002004 and a service-resource record with isExposure
            // false.
            imageTwo.setOnClickListener {
                val router = data.endTop?.router
                if (data.endTop != null && !router.isNullOrEmpty() && router.isNotEmpty()) {
                    router.toSchemeRouter().payloadAccessToken().start()
                    imageTwo.context.let { context ->
                        ReportManager.trackEvent(
                            context,
                            "X01002004",
                            mapOf(
                                "adv_title" to data.endTop!!.title.toString(),
                                "adv_id" to data.endTop!!.advId.toString(),
                            )
                        )
                        val resourceType = getResourceTypeByUrl(data.endTop!!.router)
                        ReportManager.trackServiceResource(
                            isExposure = false,
                            moduleName = "首页固定广告右上",
                            moduleType = "首页固定广告右侧",
                            resourceName = data.endTop!!.title.toString(),
                            resourceType = resourceType,
                            resourceUrl = data.endTop!!.router,
                            positionNumber = 1
                        )
                    }
                } else {
                    ToastUtil.showToastRes(imageTwo.context, R.string.no_more_content)
                }
            }

            //image one
            val imageOne = binding.imageOne
            // Same flow as the top ad, using slot 2, exposure event X09001003, click event
            // X01002005 and its own placeholder drawable.
            endBottomBanner = data.endBottom
            if (endBottomBanner != null) {
                GlideUtil.loadImageOrOss(imageOne.context, imageOne, data.endBottom!!.picUrl)
                // 首次加载时上报曝光事件
                if (!reportedFixedAdPositions.contains(2)) {
                    imageOne.context.let { context ->
                        ReportManager.trackEvent(
                            context,
                            "X09001003",
                            mapOf(
                                "adv_title" to data.endBottom!!.title.toString(),
                                "adv_id" to data.endBottom!!.advId.toString(),
                            )
                        )
                        val resourceType = getResourceTypeByUrl(data.endBottom!!.router)
                        ReportManager.trackServiceResource(
                            isExposure = true,
                            moduleName = "首页固定广告右下",
                            moduleType = "首页固定广告右侧",
                            resourceName = data.endBottom!!.title.toString(),
                            resourceType = resourceType,
                            resourceUrl = data.endBottom!!.router,
                            positionNumber = 2
                        )
                    }
                    reportedFixedAdPositions.add(2)
                }
            } else {
                imageOne.setImageResource(R.drawable.empty_bottom)
            }
            imageOne.setOnClickListener {
                val router = data.endBottom?.router
                if (data.endBottom != null && !router.isNullOrEmpty() && router.isNotEmpty()) {
                    router.toSchemeRouter().payloadAccessToken().start()
                    imageOne.context.let { context ->
                        ReportManager.trackEvent(
                            context,
                            "X01002005",
                            mapOf(
                                "adv_title" to data.endBottom!!.title.toString(),
                                "adv_id" to data.endBottom!!.advId.toString(),
                            )
                        )
                        val resourceType = getResourceTypeByUrl(data.endBottom!!.router)
                        ReportManager.trackServiceResource(
                            isExposure = false,
                            moduleName = "首页固定广告右下",
                            moduleType = "首页固定广告右侧",
                            resourceName = data.endBottom!!.title.toString(),
                            resourceType = resourceType,
                            resourceUrl = data.endBottom!!.router,
                            positionNumber = 2
                        )
                    }
                } else {
                    ToastUtil.showToastRes(imageOne.context, R.string.no_more_content)
                }
            }

            //banner
            val banner = binding.banner
            // A new indicator is created and set on each bind.
            val indicator = RoundLinesIndicator(banner.context)
            banner.setIndicator(indicator)
            val bannerList = data.banner
            // bannerCard holds the same list object, so resetExposureTracking also sees the
            // placeholder added below.
            bannerCard = bannerList
            if (bannerList != null) {
                if (bannerList.isEmpty()) {
                    // Adding mutates the model's own list. On a later rebind the list is no longer
                    // empty, so no second placeholder is added.
                    bannerList.add(
                        BannerModel(
                            "",
                            "",
                            WELCOME_EVROTIX_URL,
                            "",
                            "",
                        )
                    )
                } else if (bannerList.size == 1) {
                    // A single server-sent banner gets no page indicator.
                    banner.removeIndicator()
                }
                // The adapter receives the same list, including any placeholder.
                banner.setAdapter(HomeBannerAdapter(bannerList))
                // 首次加载时上报第一张轮播图曝光
                val firstBanner = bannerList.firstOrNull()
                // Page 0 is reported here at bind time and later pages are reported from
                // onPageSelected. Because both use the same set, returning to page 0 does not
                // report it again.
                if (firstBanner != null && !reportedBannerPositions.contains(0)) {
                    reportedBannerPositions.add(0)
                    ReportManager.trackServiceResource(
                        isExposure = true,
                        moduleName = "首页轮播广告1",
                        moduleType = "首页轮播广告左侧",
                        resourceName = firstBanner.title,
                        resourceType = getResourceTypeByUrl(firstBanner.router),
                        resourceUrl = firstBanner.router,
                        positionNumber = 1
                    )
                }
                
                // 添加轮播图切换监听
                banner.addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                    override fun onPageSelected(position: Int) {
                        currentBannerPosition = position
                        // 检查是否需要上报曝光
                        if (!reportedBannerPositions.contains(position)) {
                            // getOrNull skips positions outside the list. Module suffix and
                            // position number are one-based, so selecting position 2 reports
                            // suffix 3 and positionNumber 3.
                            val banner = bannerList.getOrNull(position)
                            if (banner != null) {
                                reportedBannerPositions.add(position)
                                ReportManager.trackServiceResource(
                                    isExposure = true,
                                    moduleName = "首页轮播广告${position + 1}",
                                    moduleType = "首页轮播广告左侧",
                                    resourceName = banner.title,
                                    resourceType = getResourceTypeByUrl(banner.router),
                                    resourceUrl = banner.router,
                                    positionNumber = position + 1
                                )
                            }
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })
            }
            // Items that are not a BannerModel are ignored. An empty router shows a toast, a null
            // or empty picUrl opens the router through resolveSchemeRouter, and any other banner
            // uses toSchemeRouter; both routes add the access token payload.
            banner.setOnBannerListener { el, index ->
                val banner = el as? BannerModel ?: return@setOnBannerListener
                val router = banner.router
                if (router.isNullOrEmpty() || router.isEmpty()) {
                    ToastUtil.showToastWithDetail("暂无更多内容")
                } else if (banner.picUrl.isNullOrEmpty()) {
                    router.resolveSchemeRouter().payloadAccessToken().start()
                } else {
                    router.toSchemeRouter().payloadAccessToken().start()
                }
                // The reporting below runs for every BannerModel click, including one that only
                // showed the toast.
                val resourceType = getResourceTypeByUrl(banner.router)
                // For example, a tap on index 0 is reported as module suffix 1 and positionNumber
                // 1.
                val positionIndex = index + 1 // 转换为从1开始的位置索引
                binding.banner.context.let { context ->
                    ReportManager.trackEvent(
                        context,
                        "X01002001",
                        mapOf(
                            "adv_title" to banner.title.toString(),
                            "adv_id" to banner.advId.toString()
                        )
                    )
                    // 上报点击事件（包含 eventId 和 广告位）
                    if (banner.picUrl == null) {
                        ReportManager.trackServiceResource(
                            isExposure = false,
                            moduleName = "首页轮播广告${positionIndex}",
                            moduleType = "首页轮播广告左侧",
                            resourceName = "业主一封信",
                            resourceType = "跳转应用内页面",
                            resourceUrl = banner.router,
                            positionNumber = positionIndex
                        )
                    } else {
                        ReportManager.trackServiceResource(
                            isExposure = false,
                            moduleName = "首页轮播广告${positionIndex}",
                            moduleType = "首页轮播广告左侧",
                            resourceName = banner.title.toString(),
                            resourceType = resourceType,
                            resourceUrl = banner.router,
                            positionNumber = positionIndex
                        )
                    }
                }
            }
        }
    }

    override val layout: Int get() {
        // BannerCardBinding.bind in bindViewHolder looks up its views in this layout.
        return R.layout.banner_card
    }

    /**
     * 重置曝光埋点记录并重新上报曝光事件
     */
    override fun resetExposureTracking() {
        // Bind reports only page 0 up front, but this reports every stored banner at once and
        // marks all indices, so onPageSelected skips them until the next reset. Before any bind,
        // bannerCard and both fixed-ad fields are null and nothing is reported.
        reportedBannerPositions.clear()
        // 立即上报轮播图曝光
        bannerCard?.let { banners ->
            banners.forEachIndexed { index, banner ->
                val positionIndex = index + 1
                // A list of three banners yields module suffixes and position numbers 1, 2 and 3.
                ReportManager.trackServiceResource(
                    isExposure = true,
                    moduleName = "首页轮播广告$positionIndex",
                    moduleType = "首页轮播广告左侧",
                    resourceName = banner.title,
                    resourceType = getResourceTypeByUrl(banner.router),
                    resourceUrl = banner.router,
                    positionNumber = positionIndex
                )
                reportedBannerPositions.add(index)
            }
        }
        
        // Fixed ads are reported again only as service-resource exposures, without the X09001002
        // or X09001003 events that bind sends.
        reportedFixedAdPositions.clear()
        // 立即上报固定广告位曝光
        endTopBanner?.let { banner ->
            val resourceType = getResourceTypeByUrl(banner.router)
            ReportManager.trackServiceResource(
                isExposure = true,
                moduleName = "首页固定广告右上",
                moduleType = "首页固定广告右侧",
                resourceName = banner.title.toString(),
                resourceType = resourceType,
                resourceUrl = banner.router,
                positionNumber = 1
            )
            reportedFixedAdPositions.add(1)
        }
        endBottomBanner?.let { banner ->
            val resourceType = getResourceTypeByUrl(banner.router)
            ReportManager.trackServiceResource(
                isExposure = true,
                moduleName = "首页固定广告右下",
                moduleType = "首页固定广告右侧",
                resourceName = banner.title.toString(),
                resourceType = resourceType,
                resourceUrl = banner.router,
                positionNumber = 2
            )
            reportedFixedAdPositions.add(2)
        }
    }
}
