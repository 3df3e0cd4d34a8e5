/*
 * Declares the Retrofit interface for home-screen data: business-permission info by bizCode, the
 * privacy-policy version, home-page configuration, housekeepers and the smart-home list. Two calls
 * suspend and three return a Flow of ResponseResult. The home-page request sends Cache-Control
 * max-stale=604800, which is 7 days (7 × 24 × 3600 s), so an HTTP cache, if the client has one,
 * may answer with a stale copy up to that age. Its communityName argument is sent as the city
 * query parameter.
 */
package app.remote

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.ResponseResult
import com.evrotix.home.api.bean.BizPermissionInfo
import com.evrotix.home.api.bean.SmartHomeList
import com.evrotix.home.model.PrivacyPolicyVersion
import com.evrotix.home.model.home.HomePageData
import com.evrotix.home.model.home.HouseKeeperBean
import kotlinx.coroutines.flow.Flow

interface HomeApi {
    @GET("joy_app_client/index/bizPermissionPageInfo")
    suspend fun getBizPermissionInfo(@Query("bizCode") bizCode: String,): ResponseResult<BizPermissionInfo>

    /**
     * 获取隐私政策版本
     */
    @GET("/joy_app_client/index/privacyPolicyVersion")
    fun getPrivacyPolicyVersion(): Flow<ResponseResult<PrivacyPolicyVersion>>

    /**
     * 获取首页功能配置
     * [communityName] 定位城市
     * [communityId] 当前社区id
     */
    @GET("/joy_app_client/index/v2/data")
    @Headers("Cache-Control: max-stale=604800")
    fun getHomePageData(
        @Query("city") communityName: String?,
        @Query("communityId") communityId: String?
    ): Flow<ResponseResult<HomePageData>>


    /**
    * 获取管家列表
     */
    @GET("/joy_app_business/house/archives/housekeeper/list/v2")
    fun getHouseKeepers(
        @Query("communityId") communityId : String,
        @Query("userId") userId: String
    ): Flow<ResponseResult<HouseKeeperBean>>


    /**
     * 获取智能家居列表
     */
    @GET("joy_app_client/index/smartHomeList")
    suspend fun getSmartHomeList(@Query("communityId")communityId : String?): ResponseResult<SmartHomeList>


    /**
     * Built once when the companion initializes and shared by every caller of api.
     */
    companion object {
        val api: HomeApi = HttpCentral.getCentral().createService(HomeApi::class.java)
    }
}
