/*
 * Declares the parking module's HTTP endpoints as a Retrofit service interface, with one shared
 * instance built in the companion object through HttpCentral. Calls come in three shapes: RxJava 1
 * Observables of Response<BaseResponse<T>>, Flows of ResponseResult<T>, and suspend functions
 * returning ResponseResult<T>, so each caller must consume the shape its method declares. Most GET
 * endpoints take a string map that becomes query parameters, and each POST sends a request body.
 * Response types come from the bean package, such as ParkingListCardRawModel for paging and
 * ParkingRuleItem for plate rules.
 */
package com.belberio.evrotix.parking.api

import com.belberio.evrotix.parking.api.bean.ApplyCardAgainModel
import com.belberio.evrotix.parking.api.bean.MonthCardRuleItem
import com.belberio.evrotix.parking.api.bean.ParkingCardModel
import com.belberio.evrotix.parking.api.bean.ParkingLicenceItem
import com.belberio.evrotix.parking.api.bean.ParkingListCardRawModel
import com.belberio.evrotix.parking.api.bean.ParkingMothCardModel
import com.belberio.evrotix.parking.api.bean.ParkingRuleItem
import com.belberio.evrotix.parking.api.bean.ParkingSystemNumModel
import com.belberio.evrotix.parking.api.bean.raw.DetailRecordRawModel
import com.belberio.evrotix.parking.api.bean.raw.ParkingCardRawModel
import com.belberio.evrotix.parking.api.bean.raw.PreOrderRawModel
import com.belberio.evrotix.parking.api.bean.raw.RecordPaymentRawModel
import com.belberio.evrotix.parking.api.bean.raw.RenewParkingCardRawModel
import com.belberio.evrotix.parking.api.bean.request.RequestPrePayCardModel
import com.belberio.evrotix.parking.api.bean.request.UpdateParkingPlate
import com.belberio.lib.common.banner.BannerRequest
import com.belberio.lib.common.banner.BannersModel
import com.belberio.lib.common.service.bean.HouseInfo
import com.belberio.lib.network.BaseResponse
import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.ResponseResult
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import rx.Observable

interface ParkingApi {

    companion object {
        /**
         * Created once, on first access to the companion, and shared by all callers; if
         * createService throws here, the companion's static initialization fails and every later
         * access fails too.
         */
        val parkingApi: ParkingApi = HttpCentral.getCentral().createService(ParkingApi::class.java)
    }

    @POST("/joy_app_client/index/bannerList")
    fun fetchBannerList(@Body params: BannerRequest): Flow<ResponseResult<BannersModel?>>

    /**
     * With an Observable of Response, the RxJava adapter delivers non-2xx HTTP replies as a
     * Response rather than as an error, so callers must check both the HTTP status and the
     * BaseResponse body; the same holds for every Observable method below.
     */
    @GET("/joy_customer/monthCard/reserveMobile")
    fun fetchReserveMobile(@QueryMap params: Map<String, String>): Observable<Response<BaseResponse<ParkingSystemNumModel>>>

    @POST("/joy_customer/monthCard/createPayOrder")
    fun createPrePayOrder(@Body body:RequestPrePayCardModel): Flow<ResponseResult<PreOrderRawModel>>

    @GET("/joy_customer/monthCard/calculateFee")
    fun calculateRenewFee(@QueryMap params: Map<String, String>): Observable<Response<BaseResponse<RenewParkingCardRawModel>>>

    @GET("/joy_customer/monthCard/getDetailForApp")
    fun fetchCardDetail(@QueryMap params: Map<String, String>): Observable<Response<BaseResponse<ParkingCardRawModel>>>

    @GET("/joy_customer/monthCard/captcha")
    fun fetchCaptcha(@QueryMap params: Map<String, String>): Observable<Response<BaseResponse<String>>>

    @GET("/joy_customer/monthCard/getMonthCardEnterConfig")
    suspend fun fetchMonthCardEnterConfig(@Query("communityId") communityId: String): ResponseResult<ParkingMothCardModel>

    /**
     * Without a leading slash, Retrofit resolves this path against the base URL's path, while
     * slash-prefixed paths start from the host root; the two reach the same place only when the
     * base URL has no path segment. The returned pages count tells how many pageNum values exist.
     */
    @GET("joy_customer/parkingCard/page")
    suspend fun fetchParkingCardPage(
        @Query("pageNum")pageNum:Int,
        @Query("pageSize")pageSize:Int
    ): ResponseResult<ParkingListCardRawModel>

    /**
     * 删除月卡接口
     */
    @GET("/joy_customer/monthCard/delete")
    fun deleteMonthCard(@QueryMap params: Map<String, String>): Observable<Response<BaseResponse<Boolean>>>


    /**
     * max-stale=86400 lets an HTTP cache, if the client has one, answer with a stored rule up to
     * one day (86400 seconds) past expiry instead of asking the server, so rule changes can take
     * that long to show.
     */
    @Headers(value = ["Cache-Control: max-stale=86400"])
    @GET("joy_customer/parkingCard/findParkServiceRule")
    suspend fun fetchParkServiceRule(@Query("parkId")parkId:String): ResponseResult<ParkingRuleItem>

    /**
     * A null communityId is left out of the query string rather than sent empty; the same one-day
     * stale allowance applies.
     */
    @Headers(value = ["Cache-Control: max-stale=86400"])
    @GET("/joy_customer/house/bizHouseList")
    suspend fun fetchBizHouseList(
        @Query("bizType") bizType: Int,
        @Query("communityId") communityId: String?
    ): ResponseResult<List<HouseInfo>>

    /**
     * Takes a prebuilt RequestBody, so the caller chooses the encoding and content type; the data
     * is typed nullable, so a successful reply may carry no record.
     */
    @POST("/joy_customer/monthCard/chargeRecord")
    fun fetchChargeRecord(@Body body:RequestBody): Observable<Response<BaseResponse<RecordPaymentRawModel?>>>
    /**
     * 查询月卡认证接口
     */
    @GET("/joy_customer/monthCard/verify")
    fun verifyMonthCard(@QueryMap params: Map<String, String>): Observable<Response<BaseResponse<Boolean>>>

    /**
     * The map is serialized as the body by the configured converter, so every entry put into
     * pageContext is sent to the server.
     */
    @POST("joy_customer/parkingCard/unbind")
    suspend fun unbindParkingCard(@Body pageContext:HashMap<String,Any>):ResponseResult<String?>

    @GET("/joy_customer/monthCard/getInfoByMonthCardId")
    fun fetchMonthCardInfo(@QueryMap params: Map<String, String>): Observable<Response<BaseResponse<ApplyCardAgainModel>>>

    /**
     * Although this adds a card, it is a GET, so every parameter travels in the URL query.
     */
    @GET("/joy_customer/monthCard/addMonthCard")
    fun addMonthCard(@QueryMap params: Map<String, String>): Observable<Response<BaseResponse<Boolean>>>

    @GET("/joy_customer/monthCard/notifyPayStatus")
    fun notifyPayStatus(@QueryMap params: Map<String, String>): Observable<Response<BaseResponse<Boolean>>>

    /**
     *  查询是否能 申请月卡
     */
    @GET("joy_customer/monthCard/canApplyNewMonthCard")
    suspend fun canApplyNewMonthCard(@Query("communityId")communityId:String): ResponseResult<MonthCardRuleItem>


    @GET("/joy_customer/monthCard/chargeDetail")
    fun fetchChargeDetail(@QueryMap params: Map<String, String>): Observable<Response<BaseResponse<DetailRecordRawModel>>>


    @GET("/joy_customer/parkingCard/detailWithPlate")
    suspend fun fetchDetailWithPlate(@Query("cardId")cardId:String):ResponseResult<ParkingCardModel>

    @POST("/joy_customer/monthCard/apply")
    fun applyMonthCard(@Body body:RequestBody): Observable<Response<BaseResponse<String>>>

    /**
     * 更新车牌
     */
    @POST("joy_customer/parkingCard/update/plate")
    suspend fun updateParkingPlate(@Body request: UpdateParkingPlate): ResponseResult<ParkingLicenceItem?>

}
