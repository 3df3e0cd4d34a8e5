/*
 * Hides the banner in both the list header and the empty-state header, whatever list is passed.
 */
package com.evrotix.profile.star

import android.view.View
import com.belberio.lib.common.banner.BannerModel

internal class StarDetailActivityInsertActivityBanner3(
    private val activity: StarDetailActivity,
) {
    suspend operator fun invoke(list: ArrayList<BannerModel>) {
        activity.run {
            headViewBinding.banner.visibility = View.GONE
            emptyViewBinding.headerItem.banner.visibility = View.GONE
        }
    }
}
