package com.belberio.lib.common.router

import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.base.router.SchemeRouter
import com.belberio.lib.base.service.ILoginService

/**
 * Routes with the signed-in user's token as the "access_token" parameter (empty when signed out).
 */
fun SchemeRouter.addAccessToken(): SchemeRouter = withParam("access_token") {
    ARouter.getInstance().navigation(ILoginService::class.java)?.accessToken ?: ""
}
