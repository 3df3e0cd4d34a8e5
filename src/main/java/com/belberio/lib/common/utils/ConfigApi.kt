/*
 * Retrofit interface that fetches the client configuration switches as a Flow.
 */
package com.belberio.lib.common.utils

import retrofit2.http.GET
import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.ResponseResult
import kotlinx.coroutines.flow.Flow

interface ConfigApi {
    @GET("/joy_app_business/common/client/configs")
    fun fetchConfigs(): Flow<ResponseResult<Switch>>

    companion object {
        // Created once, on first companion access, and shared by all callers.
        val api: ConfigApi = HttpCentral.getCentral().createService(ConfigApi::class.java)
    }
}
