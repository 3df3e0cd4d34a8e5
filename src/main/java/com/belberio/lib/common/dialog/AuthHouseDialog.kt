package com.belberio.lib.common.dialog

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.R
import com.belberio.lib.common.service.bean.CommunityInfo

/**
 * Asks the user to verify a house in the current community first; confirming opens the house
 * choice of that community, where the house is verified.
 */
fun showAuthHouseDialog(community: CommunityInfo?, context: Context) {
    MaterialDialog(context).show {
        title(R.string.auth_house_title)
        message(text = context.getString(R.string.auth_house_message, community?.communityName.orEmpty()))
        positiveButton(R.string.auth_house_confirm) {
            ARouter.getInstance().build("/home/go/choose_city")
                .withString("community_id", community?.communityId)
                .withString("community_name", community?.communityName)
                .navigation(context)
        }
        negativeButton(R.string.auth_house_cancel)
    }
}
