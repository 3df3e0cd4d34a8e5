/*
 * Wraps the payment Retrofit service for arrears lists, pay-result sync, points deduction,
 * prestore payments and paid-bill queries. Each method builds its request, either as a JSON body
 * serialized by Gson or as a map of fields, and calls the matching service method. It then applies
 * applyIoMainSchedulersExt from RxSchedulerHelper, and most methods unwrap the Retrofit Response
 * body. The arrears list is the only Flow-based call, and it also writes the fetched items into
 * the shared ArrearsStore.INSTANCE. checkNetwork returns either this instance or null, so a caller
 * can gate any request behind it with a safe call such as checkNetwork()?.getPaidBillList(req).
 */
package com.evrotix.payment.manager

import android.content.Context
import api.PaymentService
import app.util.AppConfig
import app.util.NetworkUtil
import app.util.ToastUtil
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.model.PrePayOrderModel
import com.belberio.lib.common.network.BaseUrlProvider
import com.belberio.lib.network.BaseResponse
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.network.RetrofitServiceManager
import com.belberio.lib.network.RxSchedulerHelper
import com.google.gson.Gson
import com.evrotix.payment.arrears.ArrearsModel
import com.evrotix.payment.bill.HouseBillDetail
import com.evrotix.payment.model.ArrearsPageModel
import com.evrotix.payment.model.arrears.ChargeRequestModel
import com.evrotix.payment.model.arrears.CommunityChargeModel
import com.evrotix.payment.model.arrears.PrePayOrderRequest
import com.evrotix.payment.model.arrears.SingleHouseRequestModel
import com.evrotix.payment.model.paid.HousePaidBillList
import com.evrotix.payment.model.paid.HousePaidBillRequest
import com.evrotix.payment.model.paid.HousePaidRecordDetail
import com.evrotix.payment.model.point.PointDeductRequest
import com.evrotix.payment.model.point.PointDeductResult
import com.evrotix.payment.model.point.PointDeductStatus
import com.evrotix.payment.model.prestore.PreStoreDetailModel
import com.evrotix.payment.model.prestore.PreStorePayModel
import com.evrotix.payment.model.prestore.PreStorePayRequest
import data.arrears.ArrearsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import rx.Observable

class ChargeManager(
  private val context: Context
) : RxSchedulerHelper() {

  /**
   * Created once per ChargeManager and shared by every method; the !! makes construction fail with
   * a NullPointerException if createService returns null.
   */
  private val paymentService =
    RetrofitServiceManager(context, BaseUrlProvider())
      .createService(PaymentService::class.java)!!

  /**
   * 欠费列表 (分页)
   */
  fun getArrearsItemList(
    request: ChargeRequestModel
  ): Flow<ResponseResult<ArrearsPageModel?>> {

    // The store update lives in onEach, so it runs only while the Flow is collected. A failed
    // result leaves the previously stored items untouched.
    return paymentService.arrearsItemList(request)
      .onEach { result ->
        if (result.isSuccess) {
          // A successful result with null data or a null arrears list sets the stored items to
          // null rather than to an empty list.
          val model = result.data
          // toMutableList builds a new list, so later edits to the stored items do not change the
          // model's own list.
          ArrearsStore.INSTANCE.items = model?.arrears?.toMutableList()
        }
      }
  }

  /**
   * 欠费费用列表
   */
  fun getMessageArrearsItemList(request: ChargeRequestModel):
    Observable<BaseResponse<List<CommunityChargeModel>?>> {

    // The whole request object becomes the JSON body, so every non-null field Gson can see is sent
    // under its field name.
    val js = Gson().toJson(request)
    val rb = js.toRequestBody("application/json".toMediaType())

    return paymentService.messageArrearsItemList(rb).applyIoMainSchedulersExt()
      .map { it }
  }


  /**
   * 单个房子欠费费用列表
   */
  fun getSingleHouseArrearsItemList(request: SingleHouseRequestModel):
    Observable<BaseResponse<List<ArrearsModel>?>> {

    val js = Gson().toJson(request)
      .toRequestBody("application/json".toMediaType())

    return paymentService.singleHouseArrearsItemList(js)
      .applyIoMainSchedulersExt()
      .map { it }
  }


  /**
   * 获取未缴账单
   */
  fun getPrePayOrder(request: PrePayOrderRequest):
    Observable<BaseResponse<PrePayOrderModel>> {

    val js = Gson().toJson(request)

    val rb = js.toRequestBody("application/json".toMediaType())

    // Unwraps the Retrofit Response; a non-2xx reply has no body and reaches subscribers as an
    // HttpException.
    return paymentService.prePayOrder(rb)
      .applyIoMainSchedulersExt()
      .map { it.body() ?: throw HttpException(it) }

  }


  /**
   * 缴费结果同步
   */
  fun payResultSync(
    communityMsId: String,
    payId: String,
    paymentSource: String,
    paymentMethod: String,
    payResult: Int,
    orderNum: String?,
  ): Observable<BaseResponse<Boolean>> {

    // The map is typed Any so payResult serializes as a JSON number, while payId goes out under
    // the key batchOrderId.
    val map = HashMap<String, Any>().apply {

      put("communityMsId", communityMsId)
      put("batchOrderId", payId)
      put("paymentSource", paymentSource)
      put("paymentMethod", paymentMethod)
      put("payResult", payResult)
      // A null orderNum is sent as an empty string, so the key is always present, for example
      // "orderNum":"".
      put("orderNum", orderNum ?: "")


    }
    val js = Gson().toJson(map)
    val rb = js.toRequestBody("application/json".toMediaType())

    return paymentService.payResultSync(rb)
      .applyIoMainSchedulersExt()
      .map { it.body() ?: throw HttpException(it) }

  }


  /**
   * 积分抵扣信息查询
   */
  fun pointDeductSearch(request: PointDeductRequest):
    Observable<BaseResponse<PointDeductResult>> {

    val js = Gson().toJson(request)

    val rb = js.toRequestBody("application/json".toMediaType())

    return paymentService.pointDeductSearch(rb)
      .applyIoMainSchedulersExt()
      .map { it.body() ?: throw HttpException(it) }
  }


  /**
   * 缴费结果同步
   */
  fun preStorepayResultSync(
    id: String,
    communityMsId: String,
    paymentSource: String,
    payMethod: Int,
    orderNum: String?,
  ): Observable<BaseResponse<Boolean>> {

    val map = HashMap<String, Any>().apply {
      put("id", id)
      put("communityMsId", communityMsId)
      put("paymentSource", paymentSource)
      // The Int is sent as a string under paymentMethod, so 2 becomes "2". This differs from
      // payResultSync, where payResult stays numeric.
      put("paymentMethod", payMethod.toString())
      put("orderNum", orderNum ?: "")
    }

    val js = Gson().toJson(map)
    val rb = js.toRequestBody("application/json".toMediaType())

    return paymentService.preStorepayResultSync(rb)
      .applyIoMainSchedulersExt()
      .map { it.body() ?: throw HttpException(it) }

  }

  /**
   * 房屋的预存项（普通、专项和组合预存）
   */
  fun getPreStoreInfo(
    communityId: String,
    communityMsId: String,
    houseId: String,
    paymentSource: String,
  ): Observable<BaseResponse<PreStorePayModel?>> {
    // The four fields go to the service as a plain map rather than a JSON body, and all of them
    // are always included.
    val params = mapOf(
      "communityId" to communityId, "communityMsId" to communityMsId,
      "houseId" to houseId, "paymentSource" to paymentSource,
    )
    return paymentService.preStoreInfo(params)
      .applyIoMainSchedulersExt()
      .map { it.body() ?: throw HttpException(it) }
  }

  /**
   * 预存和积分
   */
  fun createPreStorePay(
    request: PreStorePayRequest
  ): Observable<BaseResponse<PrePayOrderModel>> {

    val js = Gson().toJson(request)

    val rb = js.toRequestBody("application/json".toMediaType())

    return paymentService.createPreStorePay(rb)
      .applyIoMainSchedulersExt()
      .map { it.body() ?: throw HttpException(it) }

  }



  /**
   * 查询积分抵扣的状态
   */
  fun getPointDiscountStatus(
    communityMsId: String,
    userId: String,
    userName: String
  ): Observable<BaseResponse<PointDeductStatus>> {
    val map = HashMap<String, String>().apply {
      put("communityMsId", communityMsId)
      put("userId", userId)
      put("userName", userName)
    }

    // The service's items are emitted without a body() unwrap, so this call never throws
    // HttpException from this layer.
    return paymentService.pointDiscountStatus(map)
      .applyIoMainSchedulersExt()
      .map { it }

  }


  /**
   * 已缴账单列表
   */
  fun getPaidBillList(
    request: HousePaidBillRequest
  ): Observable<BaseResponse<HousePaidBillList?>> {

    // The map holds only strings, so currentPage and pageSize must already be strings. Required
    // fields are always put.
    val map = HashMap<String, String>().apply {
      put("userId", request.userId)
      // Optional ids are added only when non-null, so a missing id omits the key entirely. For
      // example, houseId = null with houseMsId = "h1" yields only houseMsId.
      request.communityMsId?.let { put("communityMsId", it) }
      request.houseId?.let { put("houseId", it) }
      request.houseMsId?.let { put("houseMsId", it) }
      put("currentPage", request.currentPage)
      put("pageSize", request.pageSize)
      put("startYearMonth", request.startYearMonth)
      put("endYearMonth", request.endYearMonth)
    }

    return paymentService.paidBillList(map)
      .applyIoMainSchedulersExt()
      .map { it.body() ?: throw HttpException(it) }

  }

  /**
   * 已缴账单详情列表
   */
  fun getPaidBillDetailItem(
    userId: String,
    communityMsId: String,
    houseId: String,
    belongYear: String,
  ): Observable<BaseResponse<HouseBillDetail?>> {
    val map = HashMap<String, String>().apply {
      put("userId", userId)
      put("communityMsId", communityMsId)
      put("houseId", houseId)
      put("belongYear", belongYear)
    }

    return paymentService.paidBillDetailItem(map)
      .applyIoMainSchedulersExt()
      .map { it.body() ?: throw HttpException(it) }

  }

  /**
   * 已缴账单详情
   */
  fun getPaidRecordDetail(
    tranFlowId: String,
    communityId: String?,
  ): Observable<BaseResponse<HousePaidRecordDetail?>> {

    val map = HashMap<String, String>().apply {
      put("tranFlowId", tranFlowId)
      // A null communityId is sent as an empty string instead of being omitted, unlike the
      // optional ids in getPaidBillList.
      put("communityId", communityId.orEmpty())
    }

    return paymentService.paidRecordDetail(map)
      .applyIoMainSchedulersExt()
      .map { it.body() ?: throw HttpException(it) }
  }

  /**
   * 预存明细记录查询(分页)
   */
  fun getPreStoreDetailList(
    communityId: String,
    communityMsId:String,
    houseId: String,
    paymentSource: String
  ): Observable<BaseResponse<PreStoreDetailModel?>> {

    val map = HashMap<String, String>().apply {

      put("communityId", communityId)
      put("communityMsId", communityMsId)
      put("houseId", houseId)
      put("paymentSource", paymentSource)
    }

    return paymentService.preStoreDetailList(map)
      .applyIoMainSchedulersExt()
      .map { it.body() ?: throw HttpException(it) }

  }


  /**
   * 检查网络：可用时返回自身；否则提示、隐藏状态视图、执行回调并返回 null
   */
  fun checkNetwork(callback: (() -> Unit)? = null): ChargeManager? {

    // In debug builds a context that is not a BaseActivity fails here, before the network is
    // checked at all.
    if (AppConfig.debug && context !is BaseActivity)
      throw Exception("checkNetwork: context is not activity!")

    // When the network is available, the method returns at once and the callback is not invoked.
    if (NetworkUtil.isNetworkAvailable(context)) {
      return this

    } else {
      // Unavailable path: shows a long toast and hides the activity's state view, so no loading
      // view stays visible for a request that will not be made.
      ToastUtil.showLong("网络异常，请检查网络后重试！")
      (context as BaseActivity).hideStateView()
    }

    // Runs only after the unavailable branch, letting the caller react, for example by stopping a
    // refresh.
    callback?.invoke()

    // The null makes a caller's checkNetwork()?.someRequest() chain skip the request.
    return null
  }


}
