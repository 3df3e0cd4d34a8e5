/*
 * Shows the banner in both headers and loads the card's bannerList into the shared bannerAdapter.
 * As a function type, it can be passed wherever a BannerCardModel callback is expected.
 */
package com.evrotix.profile.star

import android.view.View
import com.belberio.lib.common.banner.BannerCardModel

internal class StarDetailActivityInsertActivityBanner6(
    private val activity: StarDetailActivity,
) : (BannerCardModel) -> Unit {
    override fun invoke(it: BannerCardModel) {
        activity.run {
            headViewBinding.banner.visibility = View.VISIBLE
            emptyViewBinding.headerItem.banner.visibility = View.VISIBLE
            bannerAdapter.setDatas(it.bannerList)
        }
    }
}
