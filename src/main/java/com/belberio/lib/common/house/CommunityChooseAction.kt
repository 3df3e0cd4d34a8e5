/*
 * Opens the /community/go/choose route through ARouter; the passed context is not used.
 */
package com.belberio.lib.common.house

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter

class CommunityChooseAction : NavigationAction {
    override fun navigate(context: Context) {
        ARouter.getInstance().build("/community/go/choose").navigation()
    }
}
