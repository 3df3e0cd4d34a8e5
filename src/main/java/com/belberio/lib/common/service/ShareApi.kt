/*
 * Retrofit endpoints for share data. One fetches message sharing info by message type, business id
 * and community. The other fetches activity share info by activity, community and user. Unlike the
 * suspend call in PaySwitchApi, both return a Flow of ResponseResult.
 */
package com.belberio.lib.common.service

import com.belberio.lib.common.service.bean.ActivityShareInfo
import com.belberio.lib.common.service.bean.SharingInfo
import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.ResponseResult
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.Query

interface ShareApi {

    // 获取分享信息
    @GET("/msg/getMsgSharingInfo")
    fun getMsgSharingInfo(
        @Query("msgType") msgType: Int,
        @Query("bizId") bizId: String,
        @Query("communityId") communityId: String
    ): Flow<ResponseResult<SharingInfo>>

    // 获取运营活动分享信息
    @GET("/joy_community/activity/client/activityShareInfo")
    fun getActivityShareInfo(
        @Query("activityId") activityId: String,
        @Query("communityId") communityId: String,
        @Query("userId") userId: String
    ): Flow<ResponseResult<ActivityShareInfo>>

    companion object {
        // Built once with the companion, so every caller shares the same Retrofit proxy.
        val api: ShareApi = HttpCentral.getCentral().createService(ShareApi::class.java)
    }
}
