/*
 * Declares a second set of charge endpoints as a Retrofit interface with three return styles. The
 * arrears list posts a typed request and returns a Flow. The message and house arrears lists and
 * the point discount status return an Observable of the bare BaseResponse, while the remaining
 * calls wrap it in a retrofit2 Response so callers can read the HTTP status as well as the body.
 * The other POST calls take a prebuilt OkHttp RequestBody, so the caller chooses its content and
 * media type.
 */
package api

import com.belberio.lib.common.model.PrePayOrderModel
import com.belberio.lib.network.BaseResponse
import com.belberio.lib.network.ResponseResult
import com.evrotix.payment.arrears.ArrearsModel
import com.evrotix.payment.bill.HouseBillDetail
import com.evrotix.payment.model.ArrearsPageModel
import com.evrotix.payment.model.arrears.ChargeRequestModel
import com.evrotix.payment.model.arrears.CommunityChargeModel
import com.evrotix.payment.model.paid.HousePaidBillList
import com.evrotix.payment.model.paid.HousePaidRecordDetail
import com.evrotix.payment.model.point.PointDeductResult
import com.evrotix.payment.model.point.PointDeductStatus
import com.evrotix.payment.model.prestore.PreStorePayModel
import com.evrotix.payment.model.prestore.PreStoreDetailModel
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import rx.Observable

/**
 * The living-payment endpoints of ChargeManager (arrears, prepay orders, result sync, points, paid
 * bills, prestore).
 */
interface PaymentService {

    @POST("/charge/arrears/list")
    fun arrearsItemList(@Body request: ChargeRequestModel): Flow<ResponseResult<ArrearsPageModel?>>

    /**
     * Observable here is the RxJava 1 type from package rx, so the Retrofit instance needs a call
     * adapter for that version; with a bare BaseResponse an HTTP error status reaches the
     * subscriber as an error.
     */
    @POST("/charge/arrears/message/list")
    fun messageArrearsItemList(@Body body: RequestBody): Observable<BaseResponse<List<CommunityChargeModel>?>>

    @POST("/charge/arrears/house/list")
    fun singleHouseArrearsItemList(@Body body: RequestBody): Observable<BaseResponse<List<ArrearsModel>?>>

    /**
     * Wrapping in Response makes a non-2xx reply arrive as a normal item rather than a stream
     * error, so the caller must check isSuccessful and a possibly null body.
     */
    @POST("/charge/prepay/order")
    fun prePayOrder(@Body body: RequestBody): Observable<Response<BaseResponse<PrePayOrderModel>>>

    @POST("/charge/pay/result/sync")
    fun payResultSync(@Body body: RequestBody): Observable<Response<BaseResponse<Boolean>>>

    @POST("/charge/point/deduct/search")
    fun pointDeductSearch(@Body body: RequestBody): Observable<Response<BaseResponse<PointDeductResult>>>

    @POST("/charge/prestore/pay/result/sync")
    fun preStorepayResultSync(@Body body: RequestBody): Observable<Response<BaseResponse<Boolean>>>

    @GET("/charge/prestore/info")
    fun preStoreInfo(@QueryMap params: Map<String, String>): Observable<Response<BaseResponse<PreStorePayModel?>>>

    @POST("/charge/prestore/pay/create")
    fun createPreStorePay(@Body body: RequestBody): Observable<Response<BaseResponse<PrePayOrderModel>>>

    @GET("/charge/point/discount/status")
    fun pointDiscountStatus(@QueryMap params: Map<String, String>): Observable<BaseResponse<PointDeductStatus>>

    @GET("/charge/paid/bill/list")
    fun paidBillList(@QueryMap params: Map<String, String>): Observable<Response<BaseResponse<HousePaidBillList?>>>

    @GET("/charge/paid/bill/detail")
    fun paidBillDetailItem(@QueryMap params: Map<String, String>): Observable<Response<BaseResponse<HouseBillDetail?>>>

    @GET("/charge/paid/record/detail")
    fun paidRecordDetail(@QueryMap params: Map<String, String>): Observable<Response<BaseResponse<HousePaidRecordDetail?>>>

    @GET("/charge/prestore/detail/list")
    fun preStoreDetailList(@QueryMap params: Map<String, String>): Observable<Response<BaseResponse<PreStoreDetailModel?>>>
}
