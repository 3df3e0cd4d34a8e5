/*
 * Binds paged service guide entries as title and brief text, with a divider under every entry
 * except the last.
 */
package com.evrotix.home.view.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrotix.home.model.community.ServiceGuideItem
import ui.loadmore.LoadMoreAdapter
import com.belberio.evrotix.R

/**
 * 服务指南列表适配器
 */
class ServiceGuideAdapter : LoadMoreAdapter<ServiceGuideItem>(R.layout.item_service_guide) {

    override fun convert(holder: BaseViewHolder, item: ServiceGuideItem) {
        holder.setText(R.id.tvGuideTitle, item.title)
            .setText(R.id.tvGuideBrief, item.brief)
            .setVisible(R.id.viewDivider, holder.layoutPosition != data.size - 1)
    }

}
