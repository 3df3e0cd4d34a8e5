/*
 * Declares the Retrofit endpoints behind the profile page: the top menu for a community and skin,
 * the service list, the joint-card jump URL, order counts and feedback submission. getMyService
 * sends Cache-Control max-stale=86400. Under standard HTTP caching, this lets a cache return a
 * response up to one day past its expiry. The companion object holds one shared service instance
 * built through HttpCentral.
 */
package com.evrotix.profile.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.ResponseResult
import com.evrotix.profile.api.bean.CardUrlResponse
import com.evrotix.profile.api.bean.MyOrderItem
import com.evrotix.profile.api.bean.MyServiceItem
import com.evrotix.profile.api.bean.TopMenuItem

/**
 * 我的页面相关
 */
interface ProfileApiService {

    /**
     * 获取顶部菜单列表
     *
     * @param communityId 项目ID
     */
    @GET("/joy_app_client/index/myPageTopMenuList")
    suspend fun getMyPageTopMenuList(
        @Query("communityId") communityId: String,
        @Query("skinKey") skinKey: String,
    ): ResponseResult<List<TopMenuItem>>

    /**
     * 获取服务列表
     *
     * @param communityId 项目ID
     */
    @GET("/joy_app_client/index/profile/myService")
    @Headers("Cache-Control: max-stale=86400")
    suspend fun getMyService(@Query("communityId") communityId: String): ResponseResult<List<MyServiceItem>>

    /**
     * 获取跳转地址
     */
    @GET("/joy_app_client/index/getJointCardJumpUrl")
    suspend fun getJointCardJumpUrl(): ResponseResult<CardUrlResponse>

    /**
     * 获取我的订单数量
     */
    @POST("/joy_mall/getOrderCount")
    suspend fun getOrderCount(): ResponseResult<List<MyOrderItem>>

    /**
     * 提交意见反馈
     */
    @POST("/joy_app_client/feedback/submit")
    suspend fun submitFeedback(@Body body: Map<String, String>): ResponseResult<Any>

    /**
     * Kotlin's default lazy is synchronized, so the service is built on first access and
     * concurrent first reads still get a single instance.
     */
    companion object {
        val instance by lazy {
            HttpCentral.getCentral().createService(ProfileApiService::class.java)
        }
    }
}
