/*
 * A list item that holds banner models and binds them through a BannerCardViewHolder inflated from
 * the banner_card layout.
 */
package com.evrotix.home.view.card

import android.view.View
import com.evrotix.home.model.home.BannerCardModel
import viewholder.ListItemViewHolder
import list.ListItem
import mb.LayoutRes

class BannerCard(val bannerList: List<BannerCardModel>) : ListItem {
    override val layout: Int
        get() = LayoutRes.banner_card

    override fun createViewHolder(itemView: View): ListItemViewHolder<ListItem> {
        return BannerCardViewHolder(itemView)
    }
}
