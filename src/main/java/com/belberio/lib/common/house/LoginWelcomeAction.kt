/*
 * Opens the /login/go/welcome route through ARouter; the passed context is not used.
 */
package com.belberio.lib.common.house

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter

class LoginWelcomeAction : NavigationAction {
    override fun navigate(context: Context) {
        ARouter.getInstance().build("/login/go/welcome").navigation()
    }
}
