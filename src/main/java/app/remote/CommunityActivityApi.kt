/*
 * Declares the Retrofit interface for community activity lists, a community-leader check, an
 * activity QR-code string and service-guide pages, all reached through one instance built in the
 * companion. The three activity lists return RxJava Observables, so each request runs only when
 * subscribed. The leader page list posts a PageRequest body, while the other two lists send
 * pageNum and pageSize as query parameters. The remaining calls suspend and return ResponseResult,
 * so they must run inside a coroutine.
 */
package app.remote

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import com.belberio.lib.network.BaseResponse
import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.MultiPage
import com.belberio.lib.network.ResponseResult
import com.evrotix.home.api.bean.PageRequest
import com.evrotix.home.model.community.ServiceGuideItem
import com.evrotix.home.model.home.CommunityActivityBean
import retrofit2.http.Body
import rx.Observable

interface CommunityActivityApi {
    /**
     * A null communityId is left out of the URL, because Retrofit omits query parameters whose
     * value is null.
     */
    @GET("/joy_community/activity/client/v2/communityActivities")
    fun getCommunityActivities(@Query("communityId") communityId: String?, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Observable<BaseResponse<CommunityActivityBean>>

    @GET("/joy_community/activity/client/v2/myActivities")
    fun getMyActivities(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Observable<BaseResponse<CommunityActivityBean>>

    @GET("/joy_community/activity/client/checkIsCommunityLeader")
    suspend fun checkIsCommunityLeader(@Query("communityId") communityId: String?): ResponseResult<Boolean>

    @POST("/joy_community/activity/client/communityLeader/pageList")
    fun getCommunityLeaderPageList(@Body request: PageRequest): Observable<BaseResponse<CommunityActivityBean>>

    @GET("/joy_community/activity/client/signQrCode")
    suspend fun signQrCode(@Query("activityId") activityId: String?): ResponseResult<String>

    //获取服务指南
    @GET("/joy_system/guide/client/app/page")
    suspend fun getServiceGuidePage(
        @Query("orgId") orgId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): ResponseResult<MultiPage<ServiceGuideItem>>

    companion object {
        val api: CommunityActivityApi =
            HttpCentral.getCentral().createService(CommunityActivityApi::class.java)
    }
}
