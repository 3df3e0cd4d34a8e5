package com.evrotix.home.view.card

import android.view.View
import com.evrotix.home.model.home.BannerCardModel
import e6.BaseCardViewHolder
import f6.CardItem
import mb.LayoutRes

class BannerCard(val bannerList: List<BannerCardModel>) : CardItem {
    override val layout: Int
        get() = LayoutRes.banner_card

    /**
     * Every BannerCard binds through BannerCardViewHolder, which casts the model back to
     * BannerCard.
     */
    override fun createViewHolder(itemView: View): BaseCardViewHolder<CardItem> {
        return BannerCardViewHolder(itemView)
    }
}
