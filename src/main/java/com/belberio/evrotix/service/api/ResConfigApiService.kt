/*
 * Declares Retrofit endpoints for banners, preload resource config and the notice with its
 * callback, reached through one lazily built instance from getService(). Paths with a leading
 * slash resolve from the host root, and those without resolve relative to the base URL.
 */
package com.belberio.evrotix.service.api

import com.belberio.lib.common.banner.BannerRequest
import com.belberio.lib.common.banner.BannersModel
import com.belberio.lib.common.service.bean.NoticeCallBack
import com.belberio.lib.common.service.bean.NoticeInfo
import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.ResponseResult
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ResConfigApiService {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so the service is created only once, on the first
         * getService() call.
         */
        private val serviceLazy = lazy {
            HttpCentral.getCentral().createService(ResConfigApiService::class.java)
        }

        fun getService() = serviceLazy.value
    }

    @POST("/joy_app_client/index/bannerList")
    fun fetchBannerList(@Body params: BannerRequest): Flow<ResponseResult<BannersModel>>

    @GET("/joy_system/app_preload/open/config")
    suspend fun getResConfig(@Query("type") type: String? = null): ResponseResult<ResConfigBean>

    @GET("joy_app_client/index/notice")
    suspend fun getNotice(): ResponseResult<NoticeInfo>

    @POST("joy_app_client/index/notice/callback")
    suspend fun postNoticeCallback(@Body body: NoticeCallBack): ResponseResult<Boolean>
}
