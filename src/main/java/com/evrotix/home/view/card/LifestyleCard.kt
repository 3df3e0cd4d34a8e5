/*
 * Binds a card that lists MallLifestyleModel items in a RecyclerView under a clickable header.
 * Each bind sets a placeholder background and replaces it with a bitmap when Glide delivers one.
 * It also wires the header to open the card model's router, fills the list when data is present
 * and reports an exposure event.
 */
package com.evrotix.home.view.card

import android.graphics.drawable.BitmapDrawable
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.common.router.payloadAccessToken
import com.belberio.lib.image.glide.GlideUtil
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.model.PageModel
import com.belberio.lib.page.nested.layoutManager.LayoutInfo
import com.belberio.lib.report.ReportManager
import com.evrotix.home.mall.model.MallLifestyleModel
import com.evrotix.home.model.base.BaseCardModel
import pagebinding.bindBasePage
import com.belberio.evrotix.R

/**
 * 生活方式卡片
 */
class LifestyleCard(
    model: BaseCardModel
) : BaseTitleListCard(model) {

    override fun bindViewHolder(pageViewHolder: PageViewHolder) {
        val binding = getViewBinding(pageViewHolder.itemView)
        binding.recyclerView.setBackgroundResource(R.drawable.placeholder)

        GlideUtil.loadBitmapFully(binding.root.context, "",) { bitmap ->
            bitmap?.let {
                val background = BitmapDrawable(binding.recyclerView.resources, it)
                // A null bitmap leaves the placeholder background set above in place.
                binding.recyclerView.background = background
            }
        }

        binding.headerText.setOnClickListener {
            model.router.toSchemeRouter().payloadAccessToken().start()
        }
        // With null data no page is bound, but the background, header click and exposure report
        // still run.
        if (model.data != null) {
            val data = model.data.content as List<MallLifestyleModel>
            val pageModel = PageModel.create(data, 14)
            binding.recyclerView.bindBasePage(layoutInfo = LayoutInfo(1, 0)).let {
                it.dataProvider.replacePage(pageModel)
            }
        }

        // 埋点：卡片曝光
        ReportManager.report(
            eventId = "X01009001"
        )
    }
}
