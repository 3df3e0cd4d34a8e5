package com.belberio.lib.common.dialog

import android.app.Activity
import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.service.bean.CommunityInfo
import com.blankj.utilcode.util.ActivityUtils

/**
 * Asks the user to verify a house before going on: "去认证" opens the house choice of [community]
 * (where the house is then authorised), or the community choice when no community is known.
 */
fun showAuthHouseDialog(community: CommunityInfo?, context: Context?) {
    val activity = context as? Activity ?: ActivityUtils.getTopActivity() ?: return
    MaterialDialog(activity).show {
        title(text = "认证房屋")
        message(text = "请先认证您在${community?.communityName.orEmpty()}的房屋")
        positiveButton(text = "去认证") {
            if (community == null || community.communityId.isEmpty()) {
                ARouter.getInstance().build("/community/go/choose").navigation(activity)
            } else {
                ARouter.getInstance().build("/home/go/choose_city")
                    .withString("page_from", "communityItem")
                    .withString("community_name", community.communityName)
                    .withString("community_id", community.communityId)
                    .navigation(activity)
            }
        }
        negativeButton(text = "取消")
    }
}

/** The same prompt, for a community in which the user has no current house. */
fun showCommunityDialog(community: CommunityInfo?, context: Context?) = showAuthHouseDialog(community, context)
