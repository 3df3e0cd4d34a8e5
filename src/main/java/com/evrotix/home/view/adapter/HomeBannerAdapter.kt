/*
 * Binds each BannerModel into the carousel's image holder. A missing picture URL clears any Glide
 * load on the view and shows a local placeholder; otherwise the image loads with rounded corners.
 * Every bind also sends an app_Pageview_banner report event.
 */
package com.evrotix.home.view.adapter

import com.belberio.lib.common.banner.BannerModel
import com.bumptech.glide.Glide
import com.belberio.lib.image.glide.GlideUtil
import com.belberio.lib.report.ReportManager
import com.evrotix.home.R
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class HomeBannerAdapter(data: List<BannerModel>) :
    BannerImageAdapter<BannerModel>(data) {

    override fun onBindView(
        holder: BannerImageHolder, data: BannerModel, position: Int, size: Int
    ) {
        val picUrl = data.picUrl
        if (picUrl.isNullOrEmpty()) {
            // Clearing first cancels an earlier request on this recycled view, so it cannot
            // replace the placeholder later.
            Glide.with(holder.imageView).clear(holder.imageView)
            holder.imageView.setImageResource(R.drawable.banner_placeholder)
        } else {
            GlideUtil.loadRoundedImage(holder.imageView.context, holder.imageView, picUrl, 8)
        }

        // Runs on every bind, so a banner bound again reports again; a null title or advId becomes
        // the text "null" through the string template.
        ReportManager.trackEventWithApplication(
            "app_Pageview_banner",
            mapOf(
                "adv_title" to "${data.title}",
                "adv_id" to "${data.advId}"
            )
        )
    }
}
