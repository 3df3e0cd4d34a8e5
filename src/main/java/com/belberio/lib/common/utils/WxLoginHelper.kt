/*
 * Starts WeChat login. Each call creates a new API object and registers it under APP_ID, then
 * sends an auth request with the userinfo scope and the caller's state.
 */
package com.belberio.lib.common.utils

import android.content.Context
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WxLoginHelper {

    private const val APP_ID = "wx_app_id_placeholder"

    /**
     * 微信登陆
     */
    fun sendAuthRequest(context: Context, state: String) {
        val api: IWXAPI = WXAPIFactory.createWXAPI(context.applicationContext, APP_ID, true)
        api.registerApp(APP_ID)

        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo" // 授权作用域
        req.state = state // 自定义参数
        api.sendReq(req)
    }

}
