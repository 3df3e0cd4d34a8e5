package com.evrotix.home.view.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrotix.home.model.community.ServiceGuideItem
import ui.loadmore.LoadMoreAdapter
import sc.LayoutIds
import sc.ResourceIds

/**
 * 服务指南列表适配器
 */
class ServiceGuideAdapter : LoadMoreAdapter<ServiceGuideItem>(LayoutIds.itemServiceGuide) {

    override fun convert(holder: BaseViewHolder, item: ServiceGuideItem) {
        // The divider is hidden only on the last row, so there is no trailing line under the list.
        holder.setText(ResourceIds.tvGuideTitle, item.title)
            .setText(ResourceIds.tvGuideBrief, item.brief)
            .setVisible(ResourceIds.viewDivider, holder.layoutPosition != data.size - 1)
    }

}
