/*
 * Declares the Retrofit endpoints for door access: QR code, device list and door list lookups,
 * remote door opening, elevator release, pinning and sorting devices, and reporting Bluetooth open
 * results. Every call is a suspend function returning ResponseResult. One shared instance is built
 * lazily through HttpCentral.
 */
package com.evrotix.home.openDoor.api

import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.ResponseResult
import com.evrotix.home.openDoor.model.AccessControlBean
import com.evrotix.home.openDoor.model.AccessDeviceInfo
import com.evrotix.home.openDoor.model.AccessDeviceSortRequest
import com.evrotix.home.openDoor.model.BTOpenResultRequest
import com.evrotix.home.openDoor.model.ElevatorRequest
import com.evrotix.home.openDoor.model.OnTopRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface DoorOpenApiService {
    @GET("joy_iot/access_control/qrcode")
    suspend fun getQrCode(@Query("communityId") communityId: String): ResponseResult<String>

    @POST("joy_iot/access_control/onTop")
    suspend fun setOnTop(@Body onTopRequest: OnTopRequest): ResponseResult<Boolean>

    /**
     * max-stale=86400 allows a cached response up to one day past expiry to be served, provided
     * the HTTP client has a cache.
     */
    @Headers("Cache-Control: max-stale=86400")
    @GET("joy_iot/access_control/all")
    suspend fun getAccessControls(@Query("communityId") communityId: String): ResponseResult<List<AccessControlBean>>

    /**
     * The leading slash makes this path absolute from the base URL's host, dropping any path
     * segment of the base URL, unlike the other relative paths.
     */
    @POST("/joy_iot/access_control/elevatorRelease")
    suspend fun releaseElevator(@Body elevatorRequest: ElevatorRequest): ResponseResult<Boolean>

    @POST("joy_iot/access_control/sort")
    suspend fun sortAccessDevices(@Body sortBody: AccessDeviceSortRequest): ResponseResult<Boolean>

    @POST("joy_iot/access_control/btOpenResult")
    suspend fun reportBtOpenResult(@Body requestBody: BTOpenResultRequest): ResponseResult<Any>

    @GET("joy_iot/access_control/open")
    suspend fun openDoor(
        @Query("deviceId") deviceId: String,
        @Query("communityId") communityId: String
    ): ResponseResult<Boolean>

    @Headers("Cache-Control: max-stale=86400")
    @GET("joy_iot/access_control/getDoorList")
    suspend fun getDoorList(@Query("communityId") communityId: String): ResponseResult<AccessDeviceInfo>

    companion object {
        // lazy uses synchronized initialization by default, so the service is created once, on
        // first access.
        val instance: DoorOpenApiService by lazy {
            HttpCentral.getCentral().createService(DoorOpenApiService::class.java)
        }
    }
}
