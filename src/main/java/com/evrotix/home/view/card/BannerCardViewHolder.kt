/*
 * Puts a BannerCard's model list into a Banner widget. findView looks the widget up once. Each
 * later setViewData call then adds lifecycle observation, a BannerPagerAdapter over the models and
 * a circle indicator.
 */
package com.evrotix.home.view.card

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.evrotix.home.view.adapter.BannerPagerAdapter
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.indicator.CircleIndicator
import viewholder.ListItemViewHolder
import list.ListItem
import mb.IdRes

class BannerCardViewHolder(mItemView: View) : ListItemViewHolder<ListItem>(mItemView) {
    lateinit var banner: Banner<String, BannerImageAdapter<String>>
    override fun findView() {
        banner = itemView.findViewById<Banner<String, BannerImageAdapter<String>>>(IdRes.banner_switch)
    }

    override fun setViewData(
        model: ListItem,
        context: Context
    ) {
        val bannerData = model as BannerCard
        // The context must be a LifecycleOwner, otherwise the cast throws ClassCastException
        // before the adapter is set.
        banner
            .addBannerLifecycleObserver(context as LifecycleOwner)
            .setAdapter(BannerPagerAdapter(context, bannerData.bannerList))
            .setIndicator(CircleIndicator(context))
    }
}
