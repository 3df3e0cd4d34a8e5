/*
 * Binds a banner carousel card and reports its exposure and clicks. bindViewHolder applies the
 * model's dp margin and padding, shows a round-line indicator only for two or more banners, and
 * hands the list to a BannerModelAdapter. Exposure flows from page selection through the companion
 * into reportExposure, which reports each index at most once per view model. A one-banner card is
 * reported at bind time instead, gated by a companion set shared by all instances. A click sends
 * two tracking events, then starts the item's router with the access-token payload.
 */
package com.belberio.lib.common.banner

import android.net.Uri
import android.view.ViewGroup
import app.binding.BannerBinding
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.common.router.payloadAccessToken
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.youth.banner.indicator.RoundLinesIndicator
import com.youth.banner.listener.OnPageChangeListener
import app.ixrevo.dpToPx
import com.belberio.evrotix.R

class BannerCardViewModel(cardModel: CardModel<BannerCardModel>, groupViewModel: CardGroupViewModel?) :
    CardViewModel<CardModel<BannerCardModel>>(cardModel, groupViewModel) {
    override fun getLayoutId() = R.layout.banner_card

    /**
     * Indices this view model has already reported; reportExposure checks and fills it, so
     * reselecting a page or rebinding does not report it again.
     */
    private val reportedIndices = mutableSetOf<Int>()

    override fun bindViewHolder(holder: PageViewHolder) {
        val binding = BannerBinding.bind(holder.itemView)
        // Without banner data nothing is bound, so the layout keeps its previous margins,
        // listeners and adapter.
        val bCModel = model.item ?: return

        // Margin and padding values are in dp and converted to pixels; a null margin or padding
        // leaves the layout's own values.
        val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        bCModel.margin?.let {
            layoutParams.leftMargin = it.left.dpToPx().toInt()
            layoutParams.rightMargin = it.right.dpToPx().toInt()
            layoutParams.topMargin = it.top.dpToPx().toInt()
            layoutParams.bottomMargin = it.bottom.dpToPx().toInt()
        }
        binding.root.layoutParams = layoutParams
        bCModel.padding?.let {
            binding.root.setPadding(
                it.left.dpToPx().toInt(), it.top.dpToPx().toInt(),
                it.right.dpToPx().toInt(), it.bottom.dpToPx().toInt()
            )
        }

        binding.banner.layoutParams = binding.banner.layoutParams as ViewGroup.MarginLayoutParams

        bCModel.banners?.let { data ->
            if (data.size <= 1) {
                binding.banner.removeIndicator()
            } else {
                binding.banner.setIndicator(RoundLinesIndicator(binding.banner.context))
            }

            // Each selected position is reported through reportExposure, which drops indices
            // already reported or outside the list.
            binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    onBannerSelected(this@BannerCardViewModel, data, position)
                }
                override fun onPageScrollStateChanged(state: Int) {}
            })

            // The key is the model's hashCode in the companion set, so a one-banner card with an
            // equal model is reported once for all view models; reportedIndices is still checked
            // inside reportExposure.
            val cardKey = model.hashCode()
            if (data.size <= 1 && !reportedKeys.contains(cardKey)) {
                reportedKeys.add(cardKey)
                reportExposure(data, 0)
            }

            val mAdapter = BannerModelAdapter(data)
            binding.banner.setAdapter(mAdapter)
        }

        // Set even when banners is null; onBannerClick ignores any item that is not a BannerModel.
        binding.banner.setOnBannerListener { data, position ->
            onBannerClick(this@BannerCardViewModel, data, position)
        }
    }

    fun routeTypeLabel(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        return try {
            when (Uri.parse(url).host) {
                "applet_page" -> "小程序"
                "native_page" -> "跳转应用内页面"
                "h5_page" -> "外部 H5"
                else -> "外部 H5"
            }
        } catch (e: Exception) {
            "外部 H5"
        }
    }

    fun reportExposure(data: List<BannerModel>, index: Int) {
        if (index in reportedIndices) {
            Logger.e("BannerCard", "Banner $index already reported, skip")
            return
        }
        // An index outside the list returns before it is recorded, so it can still be reported
        // later.
        val item = data.getOrNull(index) ?: return
        reportedIndices.add(index)

        // Names and advIndex are 1-based: index 0 is reported as 通栏1 with advIndex 1.
        ReportManager.eventTracker.trackBannerEvent(
            isExposure = true,
            resName = "缴费页广告通栏${index + 1}",
            resType = "缴费页广告通栏",
            title = item.title,
            linkType = routeTypeLabel(item.router),
            url = item.router,
            advIndex = index + 1
        )
    }

    companion object {
        // Single-banner cards whose exposure was already reported, shared by all instances
        private val reportedKeys = mutableSetOf<Int>()

        private fun onBannerSelected(card: BannerCardViewModel, data: List<BannerModel>, position: Int) {
            card.reportExposure(data, position)
        }

        private fun onBannerClick(card: BannerCardViewModel, data: Any?, position: Int) {
            if (data !is BannerModel) return

            val item = data

            ReportManager.eventTracker.trackEventWithApplication(
                "W09001003", mapOf("adv_title" to "${item.title}")
            )
            // The same 1-based naming as reportExposure, with isExposure false marking a click.
            ReportManager.eventTracker.trackBannerEvent(
                isExposure = false,
                resName = "缴费页广告通栏${position + 1}",
                resType = "缴费页广告通栏",
                title = item.title,
                linkType = card.routeTypeLabel(item.router),
                url = item.router,
                advIndex = position + 1
            )

            // Both events are sent first, and navigation happens only when router is non-empty.
            if (!item.router.isNullOrEmpty()) {
                item.router?.toSchemeRouter()?.payloadAccessToken()?.start()
            }
        }
    }
}
