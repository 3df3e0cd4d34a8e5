/*
 * Shows the first entry of the shop card's banner list as a single image and opens that entry's
 * route when it is tapped. Items are converted to BannerCardModel through a Gson round trip. An
 * empty list only logs a warning and leaves the image untouched.
 */
package com.evrotix.home.view.card

import android.content.Context
import android.view.View
import com.bumptech.glide.load.resource.bitmap.x_2
import com.belberio.lib.base.router.buildRoute
import com.belberio.lib.image.glide.GlideUtil
import com.belberio.lib.report.ReportHelper
import com.belberio.lib.utils.Logger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evrotix.home.model.home.BannerCardModel
import viewholder.ListItemViewHolder
import list.ListItem
import mb.DrawableRes
import pb.CardShopBinding

class ShopCardViewHolder(itemView: View) : ListItemViewHolder<ListItem>(itemView) {
    private val viewBinding by lazy { CardShopBinding.bind(itemView) }

    override fun findView() {

    }

    override fun setViewData(
        model: ListItem,
        context: Context
    ) {
        val shopCardData = model as ShopCard
        val shopCardModel = shopCardData.shopCardModel
        val gson = Gson()
        val jsonStr = gson.toJson(shopCardModel.items)
        val listType = object : TypeToken<List<BannerCardModel>>() {}.type
        val shopBanner = gson.fromJson<List<BannerCardModel>>(jsonStr, listType)
        if (shopBanner.isNotEmpty()) {
            // A null picUrl skips the load call, so the image is left as it was.
            shopBanner[0].picUrl?.let {
                GlideUtil.load(
                    context,
                    viewBinding.image,
                    it,
                    com.bumptech.glide.request.g_2().c(),
                    x_2(8),
                    placeholder = DrawableRes.placeholder
                )
            }
        } else {
            Logger.warn("ShopCardViewHolder","shopBanner is empty")
        }
        // The route starts only when there is at least one entry, but the tracking event is sent
        // on every tap.
        viewBinding.image.setOnClickListener {
            if (shopBanner.isNotEmpty()) {
                buildRoute(shopBanner[0].router).start()
            }

            ReportHelper.trackEvent("X01007001")
        }
    }
}
