/*
 * Declares the Retrofit endpoints for house, customer, user account, questionnaire and
 * parking-place requests, with Rx Observables, suspend functions and a Flow as return types. Calls
 * that take a raw RequestBody carry JSON built by the caller, as HouseManger does, while the
 * others take typed request beans. A shared instance is built lazily through HttpCentral.
 */
package com.evrotix.profile.house.api

import com.belberio.lib.common.model.CheckInfo
import com.belberio.lib.common.model.CustomerRequest
import com.belberio.lib.common.model.DocumentType
import com.belberio.lib.common.service.bean.CustomerInfo
import com.belberio.lib.common.service.bean.HouseInfo
import com.belberio.lib.common.service.bean.MyHouseInfo
import com.belberio.lib.common.service.bean.ParkingPlaceInfo
import com.belberio.lib.common.service.bean.UserInfo
import com.belberio.lib.network.BaseResponse
import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.ResponseResult
import com.evrotix.profile.api.bean.QuestionnaireInfo
import com.evrotix.profile.house.bean.InviteCustomerRequest
import com.evrotix.profile.house.bean.InviteShareInfo
import com.evrotix.profile.house.bean.PersonalInfoRequest
import com.evrotix.profile.house.bean.RemoveCustomerRequest
import com.evrotix.profile.house.bean.SwitchParkingRequest
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import rx.Observable

interface HouseApiService {

    /**
     * Returns the raw envelope, and HouseManger.searchDictionary maps it down to its data list.
     */
    @GET("/joy_customer/customer/auth/searchDictionary")
    fun searchDocumentTypes(): Observable<BaseResponse<List<DocumentType>>>
    /**
     * 校验客户姓名
     */
    @POST("/joy_customer/customer/auth/name/check")
    suspend fun checkCustomerName(@Body request: CustomerRequest): ResponseResult<CheckInfo>

    /**
     * 认证租客申请
     */
    @POST("/joy_customer/customer/auth/client/check")
    @JvmSuppressWildcards
    fun checkClient(
        @Body body: RequestBody
    ): Observable<BaseResponse<Any>>

    @PUT("/usercenter/userAccount")
    @Headers("Content-Type: application/json")
    suspend fun updateUserAccount(@Body requestBody: PersonalInfoRequest): ResponseResult<Boolean>

    @PUT("/joy_customer/customersHouse/outMigrationHouse/app")
    @JvmSuppressWildcards
    fun moveOutHouse(
        @Body body: RequestBody
    ): Observable<BaseResponse<Any>>


    @GET("/joy_questionnaire/client/getEntryInfo")
    fun getQuestionnaireEntry(): Flow<ResponseResult<QuestionnaireInfo>>

    /**
     * Wrapping the reply in Response keeps the HTTP status visible to the caller, which
     * changeHeadImageInfo relies on.
     */
    @PUT("/usercenter/relevance")
    @JvmSuppressWildcards
    fun relateUser(
        @Body body: RequestBody
    ): Observable<Response<BaseResponse<@JvmSuppressWildcards Int>>>

    /**
     * Retrofit leaves a null authHouseId out of the query string.
     */
    @GET("/joy_customer/house/myHouseInfo")
    suspend fun getMyHouseInfo(
        @Query("authHouseId") authHouseId: String?
    ): ResponseResult<MyHouseInfo>


    @GET("/usercenter/userAccount/queryAppById")
    suspend fun getUserInfo(): ResponseResult<UserInfo>

    /**
     * 获取其他房屋列表
     */
    @GET("/joy_customer/house/list")
    suspend fun otherHouseList(@Query("bizCode") bizCode: String = "otherHouse"): ResponseResult<List<HouseInfo>>

    @GET("/joy_customer/house/getMyHouseCustomerList")
    suspend fun listHouseCustomers(
        @Query("houseId") houseId: String
    ): ResponseResult<List<CustomerInfo>>
    
    /**
     * 新增房屋认证申请
     */
    @POST("/joy_customer/house")
    @JvmSuppressWildcards
    fun addHouse(
        @Body body: RequestBody
    ): Observable<Response<BaseResponse<@JvmSuppressWildcards InviteShareInfo>>>


    /**
     * Records the chosen house, and HouseManger.switchHouseSync sends houseId and communityId in
     * the JSON body.
     */
    @POST("/joy_customer/house/remember")
    @JvmSuppressWildcards
    fun rememberHouse(
        @Body body: RequestBody
    ): Observable<BaseResponse<Any>>

    /**
     * Paths without a leading slash, like this one and the parking-place calls below, resolve
     * relative to the base URL's path, while the slashed ones replace that path. The nullable
     * result type allows for no current parking place.
     */
    @POST("joy_customer/my-parking-place/current")
    @JvmSuppressWildcards
    suspend fun getCurrentParkingPlace(
    ): ResponseResult<ParkingPlaceInfo?>

    @POST("joy_customer/my-parking-place/other")
    @JvmSuppressWildcards
    suspend fun listOtherParkingPlaces(): ResponseResult<List<ParkingPlaceInfo>>

    /**
     * Takes a typed bean, so the converter serialises the body instead of the caller building a
     * JSON string.
     */
    @POST("joy_customer/my-parking-place/remember")
    suspend fun rememberParkingPlace(@Body body: SwitchParkingRequest): ResponseResult<Boolean>

    /**
     * 邀请租客
     */
    @POST("joy_customer/my-parking-place/invite-user")
    suspend fun inviteCustomer(@Body body: InviteCustomerRequest):
        ResponseResult<InviteShareInfo>

    /**
     * 移除租客
     */
    @POST("joy_customer/my-parking-place/remove-user")
    suspend fun removeCustomer(@Body body: RemoveCustomerRequest): ResponseResult<Boolean>

    companion object {
        // lazy builds the service on first access and, in its default synchronized mode, shares
        // that one object across threads.
        val instance: HouseApiService by lazy {
            HttpCentral.getCentral().createService(HouseApiService::class.java)
        }
    }
}
