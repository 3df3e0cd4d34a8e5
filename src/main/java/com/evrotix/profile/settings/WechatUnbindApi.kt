package com.evrotix.profile.settings

import retrofit2.http.Headers
import retrofit2.http.POST
import com.belberio.lib.network.ResponseResult

/**
 * 解绑微信接口
 */
interface WechatUnbindApi {

    /**
     * 解除绑定～
     */
    @Headers("Content-Type: application/json")
    @POST("/usercenter/wechat/user/unbind")
    suspend fun unbindWechat(): ResponseResult<Any>
}
