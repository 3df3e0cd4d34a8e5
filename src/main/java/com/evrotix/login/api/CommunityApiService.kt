/*
 * Retrofit declarations for community, house and parking endpoints, served through one lazily
 * created instance. Three calls are suspend functions that return ResponseResult directly.
 * rememberHouse instead returns a Flow of ResponseResult and takes its community ID inside a
 * string map body.
 */
package com.evrotix.login.api

import com.belberio.lib.common.service.bean.HouseInfo
import com.belberio.lib.common.service.bean.ParkingPlaceInfo
import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.ResponseResult
import com.evrotix.login.bean.SelectCommunity
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Paths without a leading slash resolve relative to the base URL's path. The house list path
 * starts with a slash, so it resolves from the host root.
 */
interface CommunityApiService {

    /**
     * 获取其他小区的车位列表
     */
    @POST("joy_customer/my-parking-place/other")
    suspend fun getOtherParkingPlaces(): ResponseResult<List<ParkingPlaceInfo>>

    /**
     * 获取已经选择过的小区
     */
    @GET("joy_customer/house/remember")
    suspend fun getRememberedCommunity(): ResponseResult<SelectCommunity>

    /**
     * 获取用户的房屋列表
     */
    @GET("/joy_customer/house/list")
    suspend fun getHouseList(): ResponseResult<List<HouseInfo>>

    /**
     * 记住当前选择的小区
     * @param communityId 小区 ID
     * @return 响应结果
     */
    @POST("joy_customer/house/remember")
    fun rememberHouse(@Body communityId: Map<String, String>): Flow<ResponseResult<Any>>

    companion object {

        // Kotlin's lazy is synchronized by default, so concurrent first calls still create a
        // single service.
        private val instance = lazy {
            HttpCentral.getCentral().createService(CommunityApiService::class.java)
        }

        fun getInstance() = instance.value

    }

}
