/*
 * Binds BannerModel items into a banner's image holders and stretches each image with FIT_XY.
 */
package com.belberio.lib.common.banner

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.belberio.lib.image.glide.GlideUtil
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.belberio.evrotix.R

class BannerModelAdapter(data: ArrayList<BannerModel> = ArrayList()) :
    BannerImageAdapter<BannerModel>(data) {

    override fun onBindView(
        holder: BannerImageHolder,
        data: BannerModel,
        position: Int,
        size: Int
    ) {
        holder.imageView.scaleType = ImageView.ScaleType.FIT_XY
        // A null or empty URL clears any Glide load on the reused view before the placeholder is
        // set, so a recycled holder cannot later show an old picture. Otherwise GlideUtil loads
        // the URL into the view, with 12 passed as its last argument.
        if (data.picUrl.isNullOrEmpty()) {
            Glide.with(holder.imageView).clear(holder.imageView)
            holder.imageView.setImageResource(R.drawable.placeholder_image)
        } else {
            GlideUtil.loadSizedImage(
                holder.imageView.context,
                holder.imageView,
                data.picUrl,
                12
            )
        }
    }

}
