package com.evrotix.home.view.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrotix.home.model.community.CommunityInfo
import com.evrotix.home.model.community.HouseInfo
import ui.loadmore.LoadMoreAdapter
import sc.LayoutIds
import sc.ResourceIds

class CommunityInfoAdapter : LoadMoreAdapter<Any>(LayoutIds.itemSelectOption) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        // The icon is hidden with INVISIBLE, not GONE, so it keeps its space and names stay
        // aligned.
        holder.getView<ImageView>(ResourceIds.ivOptionIcon).visibility = View.INVISIBLE
        // Rows are CommunityInfo or HouseInfo. Any other type leaves the name unset.
        if (item is CommunityInfo) {
            holder.setText(ResourceIds.tvOptionName, item.communityName)
        } else if (item is HouseInfo) {
            holder.setText(ResourceIds.tvOptionName, item.unitName + item.houseNum)
        }
    }
}
