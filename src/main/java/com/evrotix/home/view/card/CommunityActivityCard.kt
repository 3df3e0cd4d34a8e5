/*
 * Shows community activities as a horizontal list in the shared card_list layout and reports their
 * exposure. bindViewHolder builds a rotated copy of the content for display and keeps the
 * unrotated list in activityContents for reporting. It binds the copy through a card factory that
 * wraps each activity in ActivityCardViewModel, then reports exposure once. resetExposureTracking
 * reports again, but only after a bind with data has set isInitialized.
 */
package com.evrotix.home.view.card

import androidx.core.view.doOnNextLayout
import app.ixrevo.dpToPx
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.utils.OnceInitializer
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.card.CardViewModelFactory
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.model.PageModel
import com.belberio.lib.page.nested.layoutManager.LayoutInfo
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.evrotix.home.model.base.BaseCardModel
import com.evrotix.home.model.home.CommunityActivityContent
import com.evrotix.home.model.home.CommunityActivityType
import com.evrotix.home.view.page.ActivityCardViewModel
import pagebinding.bindBasePage

class CommunityActivityCard(model: BaseCardModel) : BaseTitleListCard(model) {
    /**
     * Set on the first report, so later binds of the same card do not report again.
     */
    private var hasReportedExposure = false
    private var isInitialized = false
    /**
     * Unrotated content from the last bind with data. reportAllExposure reads it, so nothing is
     * reported before that bind.
     */
    private var activityContents: List<CommunityActivityContent>? = null

    private val init by lazy { OnceInitializer() }
    
    private fun reportAllExposure() {
        activityContents?.forEachIndexed { index, it ->
            val position = if ((activityContents?.size ?: 0) <= 2) index + 1 else if (index == (activityContents?.size ?: 0) - 1) 1 else index + 2
            ReportManager.EventTracker.setPageEventProperties(pageName = "首页", pageType = "悦邻服务首页")

            ReportManager.EventTracker.trackEventWithApplication(
                "X10001003",
                mapOf("activity_title" to (it.title ?: ""))
            )

            ReportManager.EventTracker.trackServiceResource(
                isExposure = true,
                moduleName = "首页轮播活动$position",
                moduleType = "首页轮播活动",
                resourceName = it.title.orEmpty(),
                resourceType = "社区活动",
                resourceUrl = it.router,
                positionNumber = position
            )
        }
    }

    override fun bindViewHolder(pageViewHolder: PageViewHolder) {
        val viewBinding = getViewBinding(pageViewHolder.itemView)
        // 社区活动
        if (model.data != null) {
            // origin is a mutable copy used only for display, so the rotation leaves
            // activityContents in content order.
            val origin = (model.data.content as List<CommunityActivityContent>).toMutableList()
            activityContents = model.data.content as List<CommunityActivityContent>

            // With more than two items the last item is copied to the front on every bind, so the
            // list starts with the previous item. The initial scroll runs at most once per card.
            val rotate = origin.size > 2
            if (rotate) origin.add(0, origin.last())
            init.runOnce(rotate) {

                // Waits for layout so the list has items and a width. Position 1 is the first
                // activity in content order, after the copied last one; 300 ms later the list
                // scrolls by half its width minus 118dp.
                viewBinding.recyclerView.doOnNextLayout {
                    viewBinding.recyclerView.scrollToPosition(1)

                    it.postDelayed({
                        val width = it.width / 2 - dpToPx(118f)
                        viewBinding.recyclerView.smoothScrollBy(width.toInt(), 0)
                    }, 300)
                }

            }

            val pageModel = PageModel.create(origin, 100002)

            viewBinding.recyclerView.bindBasePage(layoutInfo = LayoutInfo(1, 0))
                .dataProvider.apply {
                    cardFactory = object : CardViewModelFactory {
                        override fun makeCardViewModel(model: CardModel<*>, groupViewModel: CardGroupViewModel) =
                        if (model.item !is CommunityActivityContent) {
                            null
                        } else {
                            ActivityCardViewModel(model as CardModel<CommunityActivityContent>, groupViewModel) as CardViewModel<CardModel<*>>
                        }
                    }
                    replacePage(pageModel)
                }
            // Enables resetExposureTracking, which returns early until this point.
            isInitialized = true
            if (!hasReportedExposure) {
                hasReportedExposure = true
                reportAllExposure()
            }
        }

        // Attached even when model.data is null; it opens the community activity list and tracks
        // the click.
        viewBinding.headerText.setOnClickListener {
            ARouter.getInstance().build("/home/go/community_activity")
                .withString("type", CommunityActivityType.COMMUNITY_ACTIVITY.type).navigation()
            ReportManager.EventTracker.trackEvent(it.context, "X01004002")
        }
    }

    override fun resetExposureTracking() {
        if (!isInitialized) return
        Logger.e("CommunityActivityCard", "resetExposureTracking: ${activityContents?.size} items")
        hasReportedExposure = false
        reportAllExposure()
        hasReportedExposure = true
    }
}
