package com.evrotix.home.view.card

import android.graphics.drawable.BitmapDrawable
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.common.router.addAccessToken
import com.belberio.lib.image.glide.GlideUtil
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.model.PageModel
import com.belberio.lib.page.nested.layoutManager.LayoutInfo
import com.belberio.lib.report.ReportManager
import com.evrotix.home.mall.model.MallLifestyleModel
import com.evrotix.home.model.base.BaseCardModel
import pagebinding.bindBasePage
import sc.DrawableIds

/**
 * 生活方式卡片
 */
class LifestyleCard(
    model: BaseCardModel
) : BaseTitleListCard(model) {

    /**
     * Runs on every bind, so the page-view event below fires each time this card is bound, with no
     * dedup.
     */
    override fun bindViewHolder(pageViewHolder: PageViewHolder) {
        val binding = pageViewHolder.itemView.getViewBinding()
        // The placeholder shows until the bitmap arrives. A null bitmap leaves it in place.
        binding.pageView.setBackgroundResource(DrawableIds.placeholder)

        GlideUtil.loadBitmapFully(binding.root.context, "",) { bitmap ->
            bitmap?.let {
                val background = BitmapDrawable(binding.pageView.resources, it)
                binding.pageView.background = background
            }
        }

        binding.headerText.setOnClickListener {
            model.router.toSchemeRouter().addAccessToken().start()
        }
        // Without data, only the background, header click and page-view event are set up.
        if (model.data != null) {
            // Unchecked cast. Content of another element type fails only when an item is read as
            // MallLifestyleModel.
            val data = model.data.content as List<MallLifestyleModel>
            val pageModel = PageModel.fromList(data, 14)
            binding.pageView.bindBasePage(layoutInfo = LayoutInfo(1, 0)).let {
                it.adapter().setData(pageModel)
            }
        }

        // 埋点：卡片曝光
        ReportManager.trackPageView(
            eventId = "X01009001"
        )
    }
}
