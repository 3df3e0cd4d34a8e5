/*
 * Wraps HouseApiService calls for screens: it turns arguments into JSON request bodies with Gson
 * and sends them through its own service instance. It then either returns an Observable for the
 * caller to subscribe to, or subscribes a given BaseObserver through subscribeWithCallback. It
 * also holds two screen-side checks that show toasts through context. checkNetwork returns this or
 * null, so callers can guard a request with a safe call.
 */
package com.evrotix.profile.house.api

import android.content.Context
import android.text.TextUtils
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.model.DocumentType
import com.belberio.lib.common.network.BaseUrlProvider
import com.belberio.lib.network.BaseObserver
import com.belberio.lib.network.BaseResponse
import com.belberio.lib.network.RetrofitServiceManager
import com.belberio.lib.network.RxSchedulerHelper
import com.belberio.lib.utils.Logger
import com.google.gson.Gson
import com.evrotix.profile.ProfileStringRes
import com.evrotix.profile.house.bean.InviteShareInfo
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import rx.Observable

class HouseManger (val context: Context): RxSchedulerHelper() {
    private val houseService: HouseApiService

    init {
        // Builds a separate service from RetrofitServiceManager rather than using
        // HouseApiService.instance, and the non-null assertion throws at construction if none is
        // returned.
        houseService = RetrofitServiceManager(context,BaseUrlProvider()).createService(HouseApiService::class.java)!!
    }

    public fun searchDictionary(): Observable<List<DocumentType>>{
        return houseService.searchDocumentTypes().applyIoMainSchedulersExt().map {
            it.data
        }
    }

    fun switchHouseSync(houseId: String, communityId: String): Observable<BaseResponse<Any>> {
        var params = HashMap<String, Any>()
        params["houseId"] = houseId
        params["communityId"] = communityId
        // Gson writes the map as a flat JSON object such as {"houseId":"h1","communityId":"c1"},
        // with key order following the HashMap.
        val json = Gson().toJson(params)

        val requestBody = json.toRequestBody("application/json".toMediaTypeOrNull())
        Logger.j("HouseManger", "switchHouseSync request:$json")

        return houseService.rememberHouse(requestBody).applyIoMainSchedulersExt().map { it }
    }

    /**
     * Subscribes at once, so the result reaches only the given observer and nothing is returned.
     */
    fun moveOutHouse(custHouseId: String, observer: BaseObserver<Any>) {
        val bodyMap = HashMap<String,Any>()
        bodyMap.put("custHouseId", custHouseId)
        val json = Gson().toJson(bodyMap)
        val requestBody = json.toRequestBody("application/json".toMediaTypeOrNull())
        subscribeWithCallback(houseService.moveOutHouse(requestBody), observer)
    }

    fun submitCheckResult(
        authId: String?, authType: String?,
        checkResult: String, rentingTime: String?, deadline: String?,
        observer: BaseObserver<Any>
    ) {
        val params = HashMap<String, Any>()
        params.put("authId", authId ?: "")
        // Integer.parseInt throws NumberFormatException on non-numeric text. So authType "2" sends
        // 2, null sends 1, and "x" fails before any request is made. checkResult has no null
        // fallback.
        params.put("authType", if(authType != null) Integer.parseInt(authType) else 1)
        params.put("checkResult", Integer.parseInt(checkResult))
        // Missing dates are sent as empty strings rather than left out.
        params.put("rentingTime", rentingTime ?: "")
        params.put("deadline", deadline ?: "")
        val json = Gson().toJson(params)
        val requestBody = json.toRequestBody("application/json".toMediaTypeOrNull())
        subscribeWithCallback(houseService.checkClient(requestBody), observer)
    }

    fun changeHeadImageInfo(appPicture: String): Observable<BaseResponse<Int>> {
        val params = HashMap<String, Any>()
        params.put("appPicture", appPicture)
        val json = Gson().toJson(params)
        val requestBody = json.toRequestBody("application/json".toMediaTypeOrNull())
        // A reply that is not 2xx reaches the subscriber as an HttpException.
        return houseService.relateUser(requestBody).applyIoMainSchedulersExt().map { it.body() ?: throw HttpException(it) }
    }

    // 校验申请服务租期
    public fun checkRentingPeriod(startTime: String, endTime: String): Boolean {
        // TextUtils.isEmpty is true for null or "". The start date is checked first, so at most
        // one toast appears.
        if(TextUtils.isEmpty(startTime)) {
            app.util.ToastUtil.showToastRes(context, ProfileStringRes.startTimeEmpty)
            return false
        }
        if(TextUtils.isEmpty(endTime)) {
            app.util.ToastUtil.showToastRes(context, ProfileStringRes.endTimeEmpty)
            return false
        }
        return true
    }

    fun checkNetwork(): HouseManger? {
        // In debug builds a context that is not an activity fails here at once.
        if(app.util.AppConfig.debug && context !is BaseActivity) {
            throw Exception( "checkNetwork: context is not activity!" )
        }
        // When offline, the user sees a toast, the activity's state view is hidden and null is
        // returned, so a call like checkNetwork()?.moveOutHouse(...) sends nothing.
        if (!app.util.NetworkUtil.isNetworkAvailable(context)) {
            app.util.ToastUtil.showToastWithDetail("网络异常，请检查网络后重试！")
            (context as BaseActivity).hideStateView()
            return null
        }
        return this
    }

    // 新增房屋申请
    fun inviteHouseHolder(
        contactInformation: String,
        customName: String, customType: String, communityId: String, houseId: String,
        rentingTime: String, deadline: String, phoneType: Int
    ): Observable<BaseResponse<InviteShareInfo>> {
        val params = HashMap<String, Any>()
        params.put("contactInformation", contactInformation)
        params.put("custName", customName)
        // customType must be numeric text, and custNature is always sent as 0.
        params.put("custType", Integer.parseInt(customType))
        params.put("phoneType", 0)
        params.put("custNature", 0)
        params.put("communityId", communityId)
        params.put("houseId", houseId)
        params.put("rentingTime", rentingTime)
        params.put("deadline", deadline)
        params.put("phoneType", phoneType)
        val json = Gson().toJson(params)
        val requestBody = json.toRequestBody("application/json".toMediaTypeOrNull())
        // body() is passed on as is, so a reply that is not 2xx gives null rather than the
        // HttpException that changeHeadImageInfo raises.
        return houseService.addHouse(requestBody).applyIoMainSchedulersExt().map {
            return@map it.body()
        }
    }

    companion object
}
