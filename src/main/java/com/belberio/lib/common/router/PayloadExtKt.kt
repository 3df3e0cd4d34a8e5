/*
 * Adds an access_token parameter to a SchemeRouter, using the current token from ILoginService as
 * its value.
 */
package com.belberio.lib.common.router

import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.base.router.SchemeRouter
import com.belberio.lib.common.service.ILoginService

fun SchemeRouter.payloadAccessToken() = withParam("access_token") {
    val loginService =
        ARouter.getInstance().navigation(ILoginService::class.java) as ILoginService
    loginService.getToken()
}
