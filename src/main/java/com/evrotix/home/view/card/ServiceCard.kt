/*
 * Describes the service card list item: it supplies the service_card layout and builds a
 * ServiceCardViewHolder for it, carrying the service models and the home view model for that
 * holder.
 */
package com.evrotix.home.view.card

import android.view.View
import com.evrotix.home.model.base.IconTitleCardModel
import com.evrotix.home.viewModel.HomeViewModel
import viewholder.ListItemViewHolder
import list.ListItem
import com.belberio.evrotix.R

/**
 * 服务卡片数据
 *
 * @param serviceList 服务列表数据
 * @param viewModel 首页ViewModel
 */
class ServiceCard(val serviceList: List<IconTitleCardModel>, val viewModel: HomeViewModel) :
    ListItem {

    override val layout: Int
        get() = R.layout.service_card

    override fun createViewHolder(itemView: View): ListItemViewHolder<ListItem> {
        return ServiceCardViewHolder(itemView)
    }
}
