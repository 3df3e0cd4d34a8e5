/*
 * Binds a paged list mixing communities and houses into the option row, labeling each row by the
 * item's runtime type.
 */
package com.evrotix.home.view.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrotix.home.model.community.CommunityInfo
import com.evrotix.home.model.community.HouseInfo
import ui.loadmore.LoadMoreAdapter
import com.belberio.evrotix.R

class CommunityInfoAdapter : LoadMoreAdapter<Any>(R.layout.item_select_option) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        // The option icon is hidden on every row, but as INVISIBLE rather than GONE, so it still
        // takes up layout space.
        holder.getView<ImageView>(R.id.ivOptionIcon).visibility = View.INVISIBLE
        if (item is CommunityInfo) {
            holder.setText(R.id.tvOptionName, item.communityName)
        } else if (item is HouseInfo) {
            holder.setText(R.id.tvOptionName, item.unitName + item.houseNum)
        }
    }
}
