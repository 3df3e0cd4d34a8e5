/*
 * Retrofit interface with one suspend POST call that deletes the current account and returns the
 * server's ResponseResult.
 */
package com.evrotix.profile.destroy

import retrofit2.http.Headers
import retrofit2.http.POST
import com.belberio.lib.network.ResponseResult

interface DestroyAccountApi {
    /**
     * 注销当前用户账号
     */
    @Headers("Content-Type: application/json")
    @POST("/usercenter/userAccount/delAccount")
    suspend fun deleteAccount(): ResponseResult<String>
}
