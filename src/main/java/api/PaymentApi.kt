/*
 * Declares the charge endpoints as a Retrofit interface, with one shared proxy built lazily
 * through HttpCentral. Most page-style calls post a free-form map as the request body and return a
 * Flow of the result. The points, standard, config, record, bill and share-pay calls are suspend
 * functions that return the decoded ResponseResult directly. Every GET endpoint passes its filters
 * as query parameters rather than a body.
 */
package api

import com.belberio.lib.common.model.PrePayOrderModel
import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.page.model.PageModel
import com.evrotix.payment.api.bean.CalculatePointsByBillRequest
import com.evrotix.payment.api.bean.SharePayConfig
import com.evrotix.payment.api.bean.SharePayRequest
import com.evrotix.payment.arrears.StandardRequest
import com.evrotix.payment.arrears.StandardResponse
import com.evrotix.payment.bill.HouseBillDetail
import com.evrotix.payment.deposit.data.DepositCalculateRequester
import com.evrotix.payment.deposit.data.DepositCalculateResponse
import com.evrotix.payment.model.ChargeConfig
import com.evrotix.payment.model.paid.HousePaidBillList
import com.evrotix.payment.model.paid.HousePaidRecordInfo
import com.evrotix.payment.model.paid.HousePaidRecordRaw
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The card-page payment endpoints: arrears page, bill confirmation and prepay, result sync, points,
 * standards, paid records and bills, pay for me, deposit balance and prestore. Page requests send
 * the page context and answer a card page.
 */
interface PaymentApi {

    /**
     * Holds the single Retrofit proxy; by lazy builds it on first use in the default synchronized
     * mode, so concurrent first calls still create only one instance.
     */
    companion object {
        private val api: PaymentApi by lazy { HttpCentral.getCentral().createService(PaymentApi::class.java) }

        @JvmStatic
        fun get(): PaymentApi = api

        @JvmStatic
        fun instance(): PaymentApi = api
    }

    /**
     * Retrofit has no built-in support for Flow return types, so this and the other Flow methods
     * work only through a call adapter supplied to the service factory.
     */
    @POST("/charge/arrears/page")
    fun getArrearsPage(@Body pageContext: HashMap<String, Any>): Flow<ResponseResult<PageModel<Any>>>

    /**
     * As a suspend function, Retrofit sends the call and returns the decoded body, throwing on a
     * non-2xx reply instead of wrapping the failure; the map has nullable values because the body
     * decodes without a fixed shape.
     */
    @POST("/charge/points/calculate")
    suspend fun calculatePoints(@Body request: CalculatePointsByBillRequest): ResponseResult<HashMap<String, Any?>>

    @POST("/charge/bill/page")
    fun fetchBillPage(@Body pageContext: HashMap<String, Any>): Flow<ResponseResult<PageModel<Any>>>

    @POST("/charge/bill/prepay")
    fun prePay(@Body extraInfo: HashMap<String, Any>): Flow<ResponseResult<PrePayOrderModel>>

    @POST("/charge/prestore/points/calculate")
    suspend fun calPreStorePoints(@Body data: HashMap<String, Any>): ResponseResult<HashMap<String, Any?>>

    @POST("/charge/bill/pay/result/sync")
    fun syncPayResult(@Body pageContext: HashMap<String, Any>): Flow<ResponseResult<Boolean>>

    @POST("/charge/bill/page/detail")
    fun billPageDetail(@Body pageContext: HashMap<String, Any>): Flow<ResponseResult<PageModel<Any>>>

    @POST("/charge/payforme/page")
    fun getPayForMeBills(@Body pageContext: HashMap<String, Any>): Flow<ResponseResult<PageModel<Any>>>

    @POST("/charge/payforme/share/config")
    fun getSharePayConfig(@Body params: HashMap<String, Any>): Flow<ResponseResult<SharePayConfig>>

    @POST("/charge/standard")
    suspend fun fetchStandard(@Body request: StandardRequest): ResponseResult<StandardResponse>

    /**
     * queryPaidRecord and requestPaidRecord post to the same path with the same signature, so
     * either reaches the same endpoint; the record info may decode as null.
     */
    @POST("/charge/paid/record/info")
    fun queryPaidRecord(@Body pageContext: HashMap<String, Any>): Flow<ResponseResult<HousePaidRecordInfo?>>

    @POST("/charge/paid/record/info")
    fun requestPaidRecord(@Body pageContext: HashMap<String, Any>): Flow<ResponseResult<HousePaidRecordInfo?>>

    /**
     * Retrofit leaves a null communityId out of the query string instead of sending an empty
     * value.
     */
    @GET("/charge/common/config")
    suspend fun loadChargeConfig(@Query("communityId") communityId: String?): ResponseResult<ChargeConfig>

    /**
     * Each map entry becomes one query parameter; the Map<String, String> type keeps both keys and
     * values non-null, which Retrofit requires for a query map.
     */
    @GET("/charge/paid/record/list")
    suspend fun loadPaidRecords(@QueryMap params: Map<String, String>): ResponseResult<HousePaidRecordRaw>

    @GET("/charge/paid/asset/bills")
    suspend fun fetchBills(@QueryMap params: Map<String, String>): ResponseResult<HousePaidBillList?>

    @GET("/charge/paid/asset/bill/detail")
    suspend fun queryBillDetail(@QueryMap params: Map<String, String>): ResponseResult<HouseBillDetail?>

    @POST("/charge/share/pay")
    suspend fun sharePay(@Body request: SharePayRequest): ResponseResult<SharePayConfig?>

    @POST("/charge/prestore/detail/page")
    fun queryPrestoreDetail(@Body pageContext: HashMap<String, Any>): Flow<ResponseResult<PageModel<Any>>>

    @POST("/charge/deposit/balance/page")
    fun propertyBalance(@Body pageContext: HashMap<String, Any>): Flow<ResponseResult<PageModel<Any>>>

    @POST("/charge/deposit/calculate")
    fun calculateDeposit(@Body requester: DepositCalculateRequester): Flow<ResponseResult<DepositCalculateResponse>>

    @POST("/charge/message/remindWay/report")
    suspend fun messageRemindWayReport(@Body params: HashMap<String, Any?>): ResponseResult<Any?>
}
