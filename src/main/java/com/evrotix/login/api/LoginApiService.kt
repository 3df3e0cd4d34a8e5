/*
 * Retrofit declarations for user-center login, captcha, token and mobile-number endpoints, plus
 * several customer and community lookups, exposed through one lazily created instance. Older calls
 * return RxJava Observables of BaseResponse, most inside a Retrofit Response so callers can read
 * the HTTP status and headers. Newer calls are suspend functions returning ResponseResult; the two
 * login calls also wrap it in Response.
 */
package com.evrotix.login.api

import com.belberio.lib.common.model.CheckInfo
import com.belberio.lib.common.model.CustomerRequest
import com.belberio.lib.common.model.UnAuthAssetInfo
import com.belberio.lib.common.service.bean.UserInfo
import com.belberio.lib.network.BaseResponse
import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.ResponseResult
import com.evrotix.login.api.bean.ChangeMobileRequest
import com.evrotix.login.api.bean.CheckMobileRequest
import com.evrotix.login.api.bean.DarkThemeInfo
import com.evrotix.login.api.bean.FaceKeyInfo
import com.evrotix.login.bean.LoginRequest
import com.evrotix.login.bean.PatternBean
import com.evrotix.login.bean.RenewalTokenData
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import rx.Observable

interface LoginApiService {
    /**
     * Shares its path with login below. This one takes a prebuilt RequestBody and returns an
     * Observable; the other takes a typed LoginRequest as a suspend call.
     */
    @POST("/usercenter/oauth/user/login")
    fun loginByPassword(@Body body: RequestBody?): Observable<Response<BaseResponse<UserInfo>>>

    @POST("/usercenter/oauth/user/login")
    suspend fun login(@Body body: LoginRequest?): Response<ResponseResult<UserInfo>>

    /**
     * The body is an untyped map, serialized with whatever keys the caller puts in.
     */
    @POST("/usercenter/oauth/user/one_tap/login")
    suspend fun oneTapLogin(@Body body: HashMap<String?, Any?>): Response<ResponseResult<UserInfo>>

    @POST("/joy_customer/customer/auth/hasUnAuthAsset")
    suspend fun hasUnAuthAsset(): ResponseResult<UnAuthAssetInfo>

    @POST("/usercenter/oauth/user/sms/login")
    fun loginBySms(@Body body: RequestBody): Observable<Response<BaseResponse<UserInfo>>>

    @POST("/usercenter/wechat/user/bind")
    fun bindWechatUser(@Body body: RequestBody?): Observable<Response<BaseResponse<UserInfo>>>

    @POST("/usercenter/oauth/user/wechat/login")
    fun loginByWechat(@Body body: RequestBody?): Observable<Response<BaseResponse<UserInfo>>>

    /**
     * logout and refreshToken are not wrapped in Response. A non-2xx reply therefore arrives
     * through the Observable's error path instead of as a readable Response.
     */
    @POST("/usercenter/oauth/logout")
    fun logout(): Observable<BaseResponse<Any>>

    /**
     * Retrofit leaves out any query parameter whose value is null, so each of these three may be
     * omitted.
     */
    @GET("/usercenter/captcha/client/v2/sms")
    fun sendSmsCaptcha(
        @Query("prefix") prefix: String?,
        @Query("mobile") mobileNum: String?,
        @Query("bizCode") bizCode: String?
    ): Observable<Response<BaseResponse<String>>>

    @PUT("/usercenter/client/user/forget/pwd")
    fun forgetPassword(@Body body: RequestBody?): Observable<Response<BaseResponse<String>>>

    /**
     * This path has no leading slash, so it resolves against the base URL's path. The max-stale
     * value is in seconds.
     */
    @GET("usercenter/user/password/pattern")
    @Headers("Cache-Control: max-stale=604800") // 7天强缓存
    suspend fun getPasswordPattern(
        @Query("mobile") mobile: String?,
        @Query("prefix") prefix: String?
    ): ResponseResult<List<PatternBean>>

    @POST("/usercenter/client/user/mobile/check")
    fun checkMobile(@Body body: RequestBody?): Observable<Response<BaseResponse<String>>>

    /**
     * The form-urlencoded Content-Type is declared even though the call sends no body.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @PUT("/usercenter/client/user/token/refresh")
    fun refreshToken(): Observable<BaseResponse<RenewalTokenData>>

    @Headers("Content-Type: application/json")
    @PUT("/usercenter/wechat/logining/userBind")
    fun bindWechatLogin(@Body body: RequestBody?): Observable<Response<BaseResponse<UserInfo>>>

    /**
     * changeMobile and checkChangeMobile also use relative paths and return ResponseResult without
     * a Response wrapper.
     */
    @PUT("usercenter/client/user/changeMobile")
    suspend fun changeMobile(@Body request: ChangeMobileRequest?): ResponseResult<Any>

    @POST("usercenter/client/user/change/mobile/check")
    suspend fun checkChangeMobile(@Body request: CheckMobileRequest?): ResponseResult<Any>

    /**
     * Its data may be null.
     */
    @GET("joy_community/skin-theme/show")
    suspend fun getSkinTheme(@Query("communityId") communityId: String?): ResponseResult<DarkThemeInfo>

    /**
     * 脸识相关
     */
    @GET("joy_customer/face_recognition/client/enable")
    suspend fun getFaceKeyInfo(@Query("communityId") communityId: String?): ResponseResult<FaceKeyInfo>

    /**
     * The request may be null; the result arrives as CheckInfo inside ResponseResult.
     */
    @POST("/joy_customer/customer/auth/name/check")
    suspend fun checkAuthName(@Body request: CustomerRequest?): ResponseResult<CheckInfo>

    companion object {
        // HttpCentral's shared central builds the service on the first getInstance call, and every
        // later call reuses that instance.
        private val instance = lazy {
            HttpCentral.getCentral().createService(LoginApiService::class.java)
        }

        fun getInstance() = instance.value
    }
}
