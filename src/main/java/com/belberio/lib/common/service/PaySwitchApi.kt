/*
 * Retrofit endpoint that fetches the pay switch for a community and wraps the Boolean answer in
 * the shared ResponseResult.
 */
package com.belberio.lib.common.service

import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.ResponseResult
import retrofit2.http.GET
import retrofit2.http.Query

interface PaySwitchApi {

    @GET("/joy_customer/visitorInfo/paySwitch")
    suspend fun fetchPaySwitch(@Query("communityId") communityId: String): ResponseResult<Boolean>

    companion object {
        val api: PaySwitchApi = HttpCentral.getCentral().createService(PaySwitchApi::class.java)
    }
}
