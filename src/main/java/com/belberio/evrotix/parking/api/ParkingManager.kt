/*
 * ParkingManager wraps one ParkingApi service for parking month-card operations. Each method packs
 * its arguments into a string map or a Gson JSON body and calls one endpoint. Most methods then
 * apply the inherited applyIoMainSchedulersExt and unwrap the Retrofit response, so a missing body
 * reaches subscribers as an HttpException error. prePayCard instead returns the API's Flow
 * unchanged. checkNetwork returns the manager or null, so callers can chain calls such as
 * checkNetwork()?.deleteCard(id), and a call is skipped when the network is unavailable.
 */
package com.belberio.evrotix.parking.api

import android.content.Context
import com.belberio.evrotix.parking.api.bean.ApplyCardAgainModel
import com.belberio.evrotix.parking.api.bean.ParkingSystemNumModel
import com.belberio.evrotix.parking.api.bean.raw.DetailRecordRawModel
import com.belberio.evrotix.parking.api.bean.raw.ParkingCardRawModel
import com.belberio.evrotix.parking.api.bean.raw.PreOrderRawModel
import com.belberio.evrotix.parking.api.bean.raw.RecordPaymentRawModel
import com.belberio.evrotix.parking.api.bean.raw.RenewParkingCardRawModel
import com.belberio.evrotix.parking.api.bean.request.RequestApplyCardModel
import com.belberio.evrotix.parking.api.bean.request.RequestPrePayCardModel
import com.belberio.evrotix.parking.api.bean.request.RequestRecordModel
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.network.BaseUrlProvider
import com.belberio.lib.network.BaseResponse
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.network.RetrofitServiceManager
import com.belberio.lib.network.RxSchedulerHelper
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import rx.Observable
import app.util.AppConfig
import app.util.NetworkUtil
import app.util.ToastUtil

class ParkingManager(val context: Context) : RxSchedulerHelper() {
    /**
     * The service is created once per manager; the non-null assertion makes construction throw if
     * createService returns null.
     */
    private val api: ParkingApi =
        RetrofitServiceManager(context, BaseUrlProvider()).createService(ParkingApi::class.java)!!

    fun getParkingCardDetail(monthCardId: String): Observable<BaseResponse<ParkingCardRawModel>> {
        val map = hashMapOf<String, String>()
        map["monthCardId"] = monthCardId
        return api.fetchCardDetail(map)
            .applyIoMainSchedulersExt()
            .map { it.body() ?: throw HttpException(it) }
    }

    fun getParkingCardTelephone(cardId: String?): Observable<BaseResponse<ParkingSystemNumModel>> {
        val map = hashMapOf<String, String>()
        // A null cardId is sent as an empty string, so the key is always present in the request
        // map.
        map["cardId"] = cardId.orEmpty()
        return api.fetchReserveMobile(map).applyIoMainSchedulersExt().map { it.body() ?: throw HttpException(it) }
    }

    fun getPaymendRecordList(request: RequestRecordModel): Observable<BaseResponse<RecordPaymentRawModel?>> {
        // Gson serializes the request model's fields into a JSON string, which is sent as the
        // request body with an application/json media type.
        val body = Gson().toJson(request)
        val raw = body.toRequestBody("application/json".toMediaTypeOrNull())
        return api.fetchChargeRecord(raw)
            .applyIoMainSchedulersExt()
            .map { it.body() ?: throw HttpException(it) }
    }

    fun getPaymentRecordDetail(
        orderNum: String,
        cardId: String?
    ): Observable<BaseResponse<DetailRecordRawModel>> {
        val map = hashMapOf<String, String>()
        map["orderNum"] = orderNum
        map["cardId"] = cardId.orEmpty()
        // Both keys are always sent; a null cardId becomes an empty value, while orderNum must be
        // non-null.
        return api.fetchChargeDetail(map).applyIoMainSchedulersExt().map { it.body() ?: throw HttpException(it) }
    }


    fun getVerificationCode(phoneNumber: String): Observable<BaseResponse<String>> {
        val map = hashMapOf<String, String>()
        map["phoneNumber"] = phoneNumber
        return api.fetchCaptcha(map).applyIoMainSchedulersExt().map { it.body() ?: throw HttpException(it) }
    }

    fun payResultNotify(
        cardId: String?,
        type: String,
        payMethod: Int
    ): Observable<BaseResponse<Boolean>> {
        val map = hashMapOf<String, String>()
        map["cardId"] = cardId.orEmpty()
        map["type"] = type
        // The payment method travels as its decimal text, so 2 is sent as "2".
        map["paymentMethod"] = payMethod.toString()
        return api.notifyPayStatus(map).applyIoMainSchedulersExt().map { it.body() ?: throw HttpException(it) }
    }

    fun renewParkingCard(
        cardId: String?,
        payType: String
    ): Observable<BaseResponse<RenewParkingCardRawModel>> {
        val map = hashMapOf<String, String>()
        map["cardId"] = cardId.orEmpty()
        map["type"] = payType
        // The map holds only the card and the pay type; this endpoint returns the renewal fee
        // model.
        return api.calculateRenewFee(map).applyIoMainSchedulersExt().map { it.body() ?: throw HttpException(it) }
    }

    fun verifyTelephone(
        monthCardId: String?,
        contactInformation: String,
        verificationCode: String
    ): Observable<BaseResponse<Boolean>> {
        val map = hashMapOf<String, String>()
        map["monthCardId"] = monthCardId.orEmpty()
        map["contactInformation"] = contactInformation
        map["verificationCode"] = verificationCode
        // A null monthCardId is sent as an empty string; the phone number and code are passed
        // unchanged.
        return api.verifyMonthCard(map).applyIoMainSchedulersExt().map { it.body() ?: throw HttpException(it) }
    }

    fun addExistedParkingCard(custCarNumber: String): Observable<BaseResponse<Boolean>> {
        val map = hashMapOf<String, String>()
        map["custCarNumber"] = custCarNumber
        return api.addMonthCard(map).applyIoMainSchedulersExt().map { it.body() ?: throw HttpException(it) }
    }

    fun applyParkingCard(request: RequestApplyCardModel): Observable<BaseResponse<String>> {
        val body = Gson().toJson(request)
        val raw = body.toRequestBody("application/json".toMediaTypeOrNull())
        return api.applyMonthCard(raw).applyIoMainSchedulersExt().map { it.body() ?: throw HttpException(it) }
    }

    /**
     * Returns this manager when the network is available; otherwise shows a toast,
     * hides the activity's state view, runs [onUnavailable] and returns null.
     */
    fun checkNetwork(onUnavailable: (() -> Unit)? = null): ParkingManager? {
        // In debug builds a non-activity context fails here at once. Otherwise the check is
        // skipped, and the cast below is reached only when the network is down.
        if (AppConfig.debug && context !is BaseActivity) {
            throw Exception("checkNetwork: context is not activity!")
        }
        // When online, the method returns this without touching the activity, so callers continue
        // the chain.
        return if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.showLong("网络异常，请检查网络后重试！")
            (context as BaseActivity).hideStateView()
            // The callback runs after the toast and the state view are handled, so it can reset
            // caller state for the aborted request.
            onUnavailable?.invoke()
            null
        } else this
    }

    fun prePayCard(request: RequestPrePayCardModel): Flow<ResponseResult<PreOrderRawModel>> {
        // The typed request goes straight to the API; this path adds no scheduler switch and no
        // body unwrapping.
        return api.createPrePayOrder(body = request)
    }

    fun deleteCard(monthCardId: String?): Observable<BaseResponse<Boolean>> {
        val map = hashMapOf<String, String>()
        map["monthCardId"] = monthCardId.orEmpty()
        // The body check raises HttpException on failure, so subscribers must handle errors rather
        // than a null result.
        return api.deleteMonthCard(map).applyIoMainSchedulersExt().map { it.body() ?: throw HttpException(it) }
    }

    fun getApplyingCardAgainInfo(
        communityId: String?,
        monthCardId: String?
    ): Observable<BaseResponse<ApplyCardAgainModel>> {
        val map = hashMapOf<String, String>()
        map["communityId"] = communityId.orEmpty()
        // Both ids default to empty strings when null, so the server always gets both keys.
        map["monthCardId"] = monthCardId.orEmpty()
        return api.fetchMonthCardInfo(map).applyIoMainSchedulersExt().map { it.body() ?: throw HttpException(it) }
    }
}
