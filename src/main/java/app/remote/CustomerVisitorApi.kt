/*
 * Declares the Retrofit interface for buildings and houses, visitor invitations, parking fees,
 * customer records, community joining and search, blacklists and document types, exposed through
 * one shared instance. Three calling styles are mixed: RxJava Observable methods run when
 * subscribed, suspend methods return ResponseResult from a coroutine, and Flow methods hand the
 * caller a stream to collect. Observables wrapped in retrofit2.Response keep the HTTP status and
 * headers next to the parsed BaseResponse, and body() is null for non-2xx replies. Retrofit
 * resolves a path with a leading slash against the host root, and a path without one relative to
 * the base URL's path.
 */
package app.remote

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap
import com.belberio.lib.common.model.DocumentType
import com.belberio.lib.common.service.bean.CommunityCityInfo
import com.belberio.lib.common.service.bean.CommunityCustomerInfo
import com.belberio.lib.common.service.bean.ShareInviteCardModel
import com.belberio.lib.network.BaseResponse
import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.MultiPage
import com.belberio.lib.network.ResponseResult
import com.evrotix.home.api.bean.CommunityDeleteRequest
import com.evrotix.home.api.bean.InviteConfig
import com.evrotix.home.api.bean.VisitCancelRequestModel
import com.evrotix.home.api.bean.VisitQueryCarFeeRequestModel
import com.evrotix.home.api.bean.VisitQueryCarFeeResultModel
import com.evrotix.home.model.community.AddedCommunityInfo
import com.evrotix.home.model.community.BuildingInfo
import com.evrotix.home.model.community.CommunitySearchResult
import com.evrotix.home.model.community.DeleteRequest
import com.evrotix.home.model.community.HistoryCustomerModel
import com.evrotix.home.model.community.HouseInfo
import com.evrotix.home.model.community.InviteCardItemModel
import com.evrotix.home.model.community.InviteCardRawModel
import com.evrotix.home.model.community.OwnerCardInfo
import com.evrotix.home.model.community.TemporaryGuestAuditRequest
import com.evrotix.home.model.home.ShareInvitationRequestModel
import com.evrotix.home.view.model.AddBlackListRequest
import com.evrotix.home.view.model.AddBlackRequest
import com.evrotix.home.view.model.BlackListItem
import com.evrotix.home.view.model.DeleteBlackRequest
import java.util.HashMap
import okhttp3.RequestBody
import retrofit2.Response
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import rx.Observable

interface CustomerVisitorApi {

    @GET("/joy_community/position/building/list")
    fun getBuildingList(@Query("communityId") communityId: String): Observable<Response<BaseResponse<List<BuildingInfo>>>>

    /**
     * Uses the same path as getHouseSearch, which adds houseNum and returns a Flow instead of an
     * Observable.
     */
    @GET("/joy_community/house/list")
    fun getBuildingHouses(
        @Query("communityId") communityId: String,
        @Query("buildingId") buildingId: String
    ): Observable<Response<BaseResponse<List<HouseInfo>>>>

    /**
     * Retrofit sends a caller-built RequestBody as it is, without the converter, so the caller
     * chooses its media type and bytes.
     */
    @POST("/joy_customer/visitorInfo/clientSave")
    fun saveVisitorClient(@Body body: RequestBody): Observable<Response<BaseResponse<InviteCardItemModel>>>

    /**
     * Unlike saveVisitorClient, the body here is a model object that the converter serializes.
     */
    @POST("/joy_customer/visitorInfo/clientInvite")
    fun createShareInvite(@Body body: ShareInvitationRequestModel): Observable<Response<BaseResponse<ShareInviteCardModel>>>

    /**
     * Each map entry becomes a query parameter through its toString(). This path has no leading
     * slash while getVisitorRawList names the same endpoint with one, so the two reach different
     * URLs whenever the base URL carries a path.
     */
    @GET("joy_customer/visitorInfo/clientList")
    suspend fun getVisitorClientList(@QueryMap pageContext: HashMap<String, Any>): ResponseResult<MultiPage<InviteCardItemModel>>

    /**
     * Null arguments are dropped from the query, and the paging values are passed as strings
     * rather than ints.
     */
    @GET("/joy_customer/visitorInfo/clientList")
    fun getVisitorRawList(
        @Query("userId") userId: String?,
        @Query("orgId") orgId: String?,
        @Query("pageNum") pageNum: String?,
        @Query("pageSize") pageSize: String?
    ): Observable<Response<BaseResponse<InviteCardRawModel>>>

    /**
     * The static Content-Type header is added to this request only; the converter still serializes
     * the body object.
     */
    @Headers("Content-Type: application/json")
    @POST("/joy_customer/customer/community/delRelation")
    suspend fun deleteCommunityRelation(
        @Body body: CommunityDeleteRequest
    ): ResponseResult<Any?>

    /**
     * Posts to the same path as rememberHouse. This form lets the converter serialize a map and
     * suspends, while rememberHouse sends a prebuilt RequestBody and returns an unwrapped
     * Observable.
     */
    @POST("/joy_customer/house/remember")
    suspend fun rememberHouseData(@Body body: HashMap<String, Any>): ResponseResult<Any?>

    @POST("/joy_customer/house/remember")
    fun rememberHouse(@Body body: RequestBody): Observable<BaseResponse<Any>>

    /**
     * The Response wrapper lets callers read code() on a failed save even when no BaseResponse
     * body could be parsed.
     */
    @POST("/joy_customer/customer/auth/save")
    fun saveCustomerAuth(@Body body: RequestBody): Observable<Response<BaseResponse<Boolean>>>

    /**
     * 查询访客车辆停车费用
     */
    @POST("joy_customer/visitorInfo/payParkingFee")
    suspend fun payParkingFee(@Body body: VisitQueryCarFeeRequestModel): ResponseResult<VisitQueryCarFeeResultModel>

    /**
     * 查询访客邀约信息
     */
    @GET("joy_customer/visitorInfo/clientInfo")
    suspend fun getVisitorClientInfo(@Query("id") id: String): ResponseResult<InviteCardItemModel>

    /**
     * 取消访客邀约
     */
    @POST("joy_customer/visitorInfo/app/cancelInvite")
    suspend fun cancelVisitorInvite(@Body body: VisitCancelRequestModel): ResponseResult<Boolean>

    /**
     * 获取小区客户信息
     */
    @GET("/joy_customer/customersHouse/customer/info")
    fun getCommunityCustomerInfo(@Query("communityId") communityId: String): Flow<ResponseResult<CommunityCustomerInfo>>

    /**
     * 查询客户列表
     */
    @GET("/joy_customer/customersHouse/getCustomerList")
    fun getCustomerList(@Query("mobileNumber") mobileNumber: String, @Query("communityId") communityId: String?): Observable<Response<BaseResponse<List<OwnerCardInfo>>>>

    /**
     * 历史邀约访客列表
     */
    @GET("joy_customer/visitorInfo/listHistoryInvite")
    suspend fun listHistoryInvites(@Query("communityId") communityId: String): ResponseResult<HistoryCustomerModel>

    /**
     * 审批临时客人
     */
    @PUT("joy_customer/visitorInfo/household/audit")
    suspend fun auditTemporaryGuest(@Body request: TemporaryGuestAuditRequest): ResponseResult<Int>

    /**
     * The result type comes from a payment package and is written with its full name because it is
     * not imported; the path sits under /charge instead of the joy_ prefixes.
     */
    @GET("/charge/common/authAssetList")
    fun getAuthorizedAssets(@Query("communityId") communityId: String?): Flow<ResponseResult<com.evrotix.payment.api.bean.AuthorizedAssetInfo>>

    /**
     * 添加小区
     */
    @POST("/joy_customer/customer/community")
    fun addCommunity(@Query("communityId") communityId: String): Observable<Response<BaseResponse<String>>>

    /**
     * 小区推广状态检查
     */
    @GET("joy_community/community/spread/check")
    suspend fun checkCommunitySpread(@Query("communityId") communityId: String): ResponseResult<Boolean>

    /**
     * 获取邀约配置
     */
    @GET("joy_customer/visitorInfo/gettingInviteConfig")
    suspend fun getInviteConfig(@Query("communityId") communityId: String): ResponseResult<InviteConfig>

    /**
     * 删除访客记录
     */
    @POST("joy_customer/visitorInfo/deleteVisitorRecord")
    suspend fun deleteVisitorRecord(@Body request: DeleteRequest): ResponseResult<Boolean>

    /**
     * 批量添加黑名单
     */
    @POST("/joy_customer/blacklist/batchAdd")
    fun batchAddToBlacklist(@Body request: AddBlackListRequest): Flow<ResponseResult<Boolean>>

    /**
     * 添加黑名单
     */
    @POST("/joy_customer/blacklist/add")
    fun addToBlacklist(@Body request: AddBlackRequest): Flow<ResponseResult<Boolean>>

    /**
     * 显示黑名单
     */
    @POST("/joy_customer/blacklist/list")
    fun getBlacklist(@Body pageContext: HashMap<String, Any>): Flow<ResponseResult<MultiPage<BlackListItem>>>

    /**
     * 删除黑名单
     */
    @POST("/joy_customer/blacklist/delete")
    fun deleteFromBlacklist(@Body request: DeleteBlackRequest): Flow<ResponseResult<Boolean>>

    /**
     * 我添加的小区
     */
    @GET("/joy_customer/customer/community/list")
    fun getAddedCommunities(): Observable<Response<BaseResponse<List<AddedCommunityInfo>>>>

    /**
     * The result is not wrapped in retrofit2.Response, so callers get the parsed body but no HTTP
     * status or headers.
     */
    @GET("/joy_customer/customer/auth/searchDictionary")
    fun getDocumentTypes(): Observable<BaseResponse<List<DocumentType>>>


    /**
     * 获取小区城市列表
     */
    @GET("/joy_community/community/city/list")
    fun getCityList(): Flow<ResponseResult<CommunityCityInfo>>

     /**
     * 根据区域搜索小区
     */
    @GET("/joy_community/community/page")
    fun searchCommunities(
        @Query("cityName") cityName: String?,
        @Query("communityName") communityName: String?,
        @Query("pageNum") pageNum: String,
        @Query("pageSize") pageSize: String,
        @Query("communityStatus") communityStatus: Int
    ): Observable<Response<BaseResponse<CommunitySearchResult>>>

    /**
     * 根据楼栋和房屋号查询
     */
    @GET("/joy_community/house/list")
    fun getHouseSearch(@Query("communityId") communityId: String,@Query("buildingId") buildingId: String,@Query("houseNum") houseNum: String): Flow<ResponseResult<List<HouseInfo>>>
    
    
    /**
     * Created once when the companion is first initialized and then shared, so every caller of api
     * uses the same service object.
     */
    companion object {
        val api: CustomerVisitorApi =
            HttpCentral.getCentral().createService(CustomerVisitorApi::class.java)
    }

}
