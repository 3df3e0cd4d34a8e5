/*
 * Wraps the login module's HTTP calls. Each public request method turns a string map into a JSON
 * body, sends it through the Retrofit service, and wraps the call with applyIoMainSchedulers, so
 * its map lambda runs on the schedulers that RxSchedulerHelper applies. A login counts as
 * successful only when the response has a good code and an access token in a Set-Cookie header;
 * saveLoginState then hands the user and token to the routed LoginService, stamps the token time
 * and reports success. getMobileCode stores a "sid" that loginByMobile and passWordForget send
 * back later, so an SMS code request is expected to come first. Error code 100501 from a login or
 * a token renewal opens the password-expiry dialog.
 */
package com.evrotix.login.manager

import android.content.Context
import android.os.Bundle
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.network.BaseUrlProvider
import com.belberio.lib.common.network.NetResult
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.bean.UserInfo
import com.belberio.lib.common.utils.getAppStore
import com.belberio.lib.network.BaseResponse
import com.belberio.lib.network.RetrofitServiceManager
import com.belberio.lib.network.RxSchedulerHelper
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.Md5Utils
import com.google.gson.Gson
import com.evrotix.login.R
import com.evrotix.login.api.LoginApiService
import com.evrotix.login.bean.RenewalTokenData
import com.evrotix.login.bean.WxLoginBindRequest
import com.evrotix.login.constants.LoginType
import com.evrotix.login.service.LoginService
import app.util.AppConfig
import app.util.AppInfoUtil
import app.util.ToastUtil
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import retrofit2.HttpException
import rx.Observable

class LoginManager(val context: Context) : RxSchedulerHelper() {
    /**
     * Built once per LoginManager from the constructor context; the !! makes construction throw if
     * createService returns null.
     */
    private val apiService: LoginApiService = RetrofitServiceManager(
        context, BaseUrlProvider()
    ).createService(LoginApiService::class.java)!!

    /**
     * Finds the first Set-Cookie header that contains "access_token=", takes the segment that
     * starts with it, and keeps everything after the first "=". For example, "access_token=ab=c;
     * Path=/" gives "ab=c". Returns "" when nothing matches, and every caller treats "" as a
     * failed login.
     */
    private fun Headers.extractAccessToken(): String {
        return this.values("Set-Cookie")
            .find { it.contains("access_token=") }
            ?.split(";")
            ?.find { it.startsWith("access_token=") }
            ?.split("=", limit = 2)
            ?.get(1) ?: ""
    }

    /**
     * Does nothing if there is no top activity. The dialog cannot be dismissed by tapping outside
     * it. Its positive button opens the forget-password route, prefilled with the phone number and
     * with the area code, or "" when that is null.
     */
    private fun handlePwdExpire(telephone: String, areaCode: String?) {
        Logger.logI("LoginManager", "handlePwdExpire")
        val activity = ActivityUtils.getTopActivity()
        if (activity != null) {
            MaterialDialog(activity).show {
                message(R.string.pwd_expires)
                cancelable(false)
                positiveButton(R.string.login_dialog_message) { dialog ->
                    ARouter.getInstance().build("/login/go/password/forget").with(Bundle().apply {
                        putString("loginType", "forget_password")
                        putString("telephone", telephone)
                        putString("area_code", areaCode ?: "")
                    }).navigation()
                }
                negativeButton(R.string.login_dialog_cancel)
            }
        }
    }
    /**
     * 检查手机号是否已注册
     */
    fun isMobileRegistered(mobileNum: String, areaCode: String?): Observable<BaseResponse<String>> {
        val postData = HashMap<String, String>().apply {
            put("mobile", mobileNum)
            // "+86" is the fallback prefix that every request in this class uses when areaCode is
            // null.
            put("prefix", areaCode ?: "+86")
        }
        val body = Gson().toJson(postData).toRequestBody("application/json".toMediaTypeOrNull())
        // Retrofit leaves body() null for non-2xx responses. That case is thrown as an
        // HttpException inside map, so the subscriber gets it through onError instead of as a
        // value.
        return applyIoMainSchedulers(apiService.checkMobile(body)).map { it.body() ?: throw HttpException(it) }
    }

    /**
     * 验证码登陆
     */
    fun loginByMobile(mobileNum: String, verifyCode: String, passWord: String? = null, areaCode: String?): Observable<BaseResponse<UserInfo>> {
        val postData = HashMap<String, String>().apply {
            val sharedPreferences = getAppStore()
            put("prefix", areaCode ?: "+86")
            put("loginType", LoginType.LOGIN_MOBILE.getValue().toString())
            put("userName", mobileNum)
            put("code", verifyCode)
            // Sends the sid that getMobileCode stored from the last SMS code request.
            sharedPreferences.getString("sid", "")?.let {
                put("sid", it)
            }
            // The password is optional; when it is given, it is sent hashed through
            // encryptPassword.
            passWord?.let { put("password", encryptPassword(it)) }
        }

        val body = Gson().toJson(postData).toRequestBody("application/json".toMediaTypeOrNull())
        return applyIoMainSchedulers(apiService.loginBySms(body)).map { var response = it
            val token = response.headers().extractAccessToken()
            val baseResponse = response.body()
            // Success needs both code 200 and a non-empty cookie token. A 200 without a token goes
            // to the else branch, and login state is saved only when data is non-null.
            if (baseResponse != null && baseResponse.code == 200 && token.isNotEmpty()) {
                baseResponse.data?.let { userInfo ->
                    saveLoginState(userInfo, token, "短信验证码登录")
                }
            } else {
                Logger.logE("LoginManager", "loginByMobile errCode:${baseResponse?.code}, token:${if (token.isEmpty()) "" else "***"}")
                if (baseResponse?.code == 100501) {
                    // Opens the password-expiry dialog with the number the user typed and the
                    // defaulted prefix.
                    handlePwdExpire(mobileNum, areaCode ?: "+86")
                }
                ReportManager.trackLoginFailure(response.message(), "短信验证码登录")

                // When the token is missing but a body exists, the body is changed in place to
                // code -1 and a network-failure message. That way even a server 200 reaches the
                // subscriber as a failure.
                if (token.isEmpty() && baseResponse != null) {
                    baseResponse.message = "登陆失败，请检查网络！"
                    baseResponse.code = -1
                }
            }
            // Emits the server body, which may be null when the response had none.
            baseResponse
        }
    }

    /**
     * 密码登陆
     */
    fun loginByPassword(context: Context, userName: String, passWord: String, areaCode: String?): Observable<NetResult> {
        val postData = HashMap<String, String>().apply {
            put("loginType", LoginType.LOGIN_PASSWORD.getValue().toString())
            put("userName", userName)
            put("password", encryptPassword(passWord))
            put("prefix", areaCode ?: "+86")
        }
        val body = Gson().toJson(postData).toRequestBody("application/json".toMediaTypeOrNull())
        // Unlike loginByMobile, the result is reduced to a NetResult of success flag, code and
        // message, so the caller does not get the user info.
        return applyIoMainSchedulers(apiService.loginByPassword(body)).map {
            val token = it.headers().extractAccessToken()
            if (it.body()?.code == 200 && token.isNotEmpty()) {
                val netResult = NetResult(true, it.body()?.code, it.body()?.message)
                it.body()?.let { baseResponse ->
                    baseResponse.data?.let { userInfo ->
                        saveLoginState(userInfo, token, "密码登录")
                    }
                }
                netResult
            } else {
                val errCode = it.body()?.code
                if (errCode == 100501) {
                    // postData["prefix"] already holds the "+86" fallback, so the dialog never
                    // gets null here.
                    handlePwdExpire(userName, postData["prefix"])
                }
                ReportManager.trackLoginFailure(it.body()?.message, "密码登录")
                Logger.logE("LoginManager", "loginByPassWord fail: errCode:${errCode}, token:${if (token.isEmpty()) "" else "***"}")
                NetResult(false, it.body()?.code, it.body()?.message)
            }
        }
    }

    /**
     * The cast needs "/login/service" to route to a LoginService, or it throws. The service login
     * runs first, then the timestamp, then reporting; loginType is used only as the reporting
     * label.
     */
    fun saveLoginState(userInfo: UserInfo, token: String, loginType: String) {
        (ARouter.getInstance()
            .build("/login/service")
            .navigation() as LoginService).login(userInfo, token)
        saveTokenTimestamp()
        ReportManager.loginSensors(userInfo.userId)
        ReportManager.trackLoginSuccess(loginType)
    }

    /**
     * 忘记密码
     */
    fun passWordForget(mobileNum: String, verifyCode: String, newPassword: String, areaCode: String?): Observable<BaseResponse<String>> {
        val postData = HashMap<String, String>().apply {
            put("mobile", mobileNum)
            put("verifyCode", verifyCode)
            put("pwd", encryptPassword(newPassword))
            put("prefix", areaCode ?: "+86")
            // Sends the sid that getMobileCode stored, the same way loginByMobile does.
            val sharedPref = getAppStore()
            sharedPref.getString("sid", "")?.let {
                put("sid", it)
            }
        }
        val body = Gson().toJson(postData).toRequestBody("application/json".toMediaTypeOrNull())
        return applyIoMainSchedulers(apiService.forgetPassword(body)).map { it.body() ?: throw HttpException(it) }
    }

    /**
     * 刷新token
     */
    fun renewalToken(): Observable<RenewalTokenData> {
        // The filter lets only successful emissions reach map and doOnNext. A 100501 result first
        // shows the expiry dialog, using the stored user's mobile and prefix, and is then dropped,
        // so the subscriber gets no value for it.
        return apiService.refreshToken()
            .applyIoMainSchedulersExt()
            .filter {
                if (it.code == 100501) {
                    ARouter.getInstance().navigation(ILoginService::class.java).let { service ->
                        service.getUserInfo()?.mobile?.run {
                            handlePwdExpire(
                                this,
                                service.getUserInfo()?.prefix
                            )
                        }
                    }
                }
                it.isSuccess
            }
            .map {
                // A success without a new token is reported as an exception but still passed on,
                // even when data is null.
                if (it.data?.getNewToken() == null) {
                    val errParams = mapOf("renewal_token_failed" to it)
                    context.let { context -> ReportManager.trackException(errParams, context) }
                }
                it.data
            }.doOnNext {
                // The old token is read before setNewToken overwrites it, so the event can show
                // whether it was empty. Both tokens are reported only as "" or "***". A missing
                // new token is stored as "".
                val token = ARouter.getInstance().navigation(ILoginService::class.java).getToken()
                (ARouter.getInstance().navigation(ILoginService::class.java)).setNewToken(it?.getNewToken() ?: "")
                ReportManager.trackEventWithApplication("App_business_track",
                    mapOf("exception_id" to "RenewalToken", "deviceId" to AppInfoUtil.getUdid(),
                        "old_token" to (if (token.isNullOrEmpty()) "" else "***"),
                        "token" to (if (it?.getNewToken().isNullOrEmpty()) "" else "***")
                    ))
                saveTokenTimestamp()
            }
    }

    /**
     * Stored in milliseconds since epoch after every login and every successful renewal.
     */
    fun saveTokenTimestamp() {
        getAppStore().putLong("token_time_stamp", System.currentTimeMillis())
    }

    /**
     * 处理微信登录/绑定接口的返回，isBinding为true时保存登录态，否则只更新用户信息
     */
    fun handleBindResponse(response: Response<BaseResponse<UserInfo>>, isBinding: Boolean = true) {
        val baseResponse = response.body()
        // An explicit failure body returns silently; a null body moves on to the branches below.
        if (baseResponse != null && !baseResponse.isSuccess) return
        if (isBinding) {
            val token = response.headers().extractAccessToken()
            // Throwing here inside a map callback makes the Observable end with onError.
            if (token.isEmpty()) {
                ReportManager.trackLoginFailure("token or data is empty", "授权登录")
                throw Exception("token or data is empty")
            }
            saveLoginState(baseResponse!!.data!!, token, "授权登录")
        } else {
            // The non-binding path only refreshes the stored user info; it does not touch the
            // token or login state.
            baseResponse?.data?.let {
                ARouter.getInstance().navigation(ILoginService::class.java).updateUserInfo(it)
            } ?: run {
                Logger.logE("LoginManager", "bind failed: data is null")
            }
        }
    }


    fun wxAccountBind(weChatCode: String): Observable<BaseResponse<UserInfo>> {
        val postData = HashMap<String, String>().apply {
            put("weChatCode", weChatCode)
        }
        val body = Gson().toJson(postData).toRequestBody("application/json".toMediaTypeOrNull())
        return applyIoMainSchedulers(apiService.bindWechatUser(body)).map {
            // Passing false makes the binding only update the current user's info. wxLogin and
            // wxLoginAndBind use the default true, which performs a full login.
            handleBindResponse(it, false)
            it.body()
        }
    }


    fun wxLogin(code: String, appType: String, appId: String): Observable<BaseResponse<UserInfo>> {
        val postData = HashMap<String, String>().apply {
            put("weChatCode", code)
            put("appType", appType)
            put("appid", appId)
        }
        val body = Gson().toJson(postData).toRequestBody("application/json".toMediaTypeOrNull())
        return applyIoMainSchedulers(apiService.loginByWechat(body)).map {
            handleBindResponse(it)
            it.body()
        }
    }

    /**
     * 微信登陆之后绑定手机号
     */
    fun wxLoginAndBind(request: WxLoginBindRequest): Observable<BaseResponse<UserInfo>> {
        val body = Gson().toJson(request).toRequestBody("application/json".toMediaTypeOrNull())
        return applyIoMainSchedulers(apiService.bindWechatLogin(body)).map {
            handleBindResponse(it)
            it.body()
        }
    }

    fun logOut(): Observable<Boolean> {
        // true only for code 200. No local login state is cleared here.
        return applyIoMainSchedulers(apiService.logout()).map { it.code == 200 }
    }

    /**
     * Returns this when online so calls can chain with ?., and null when offline after showing a
     * toast. Debug builds fail fast if the context is not a BaseActivity, which the offline branch
     * casts to.
     */
    fun checkNetwork(): LoginManager? {
        if (AppConfig.debug) {
            if (context !is BaseActivity) throw Exception("checkNetwork: context is not activity!")
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showToastWithDetail("网络异常，请检查网络后重试！")
            (context as BaseActivity).hideStateView()
            return null
        }
        return this
    }

    fun getMobileCode(mobileNum: String, areaCode: String?, isChangeMobile: Boolean = false): Observable<BaseResponse<String>> {
        // The third argument is "changeMobile" only when isChangeMobile is set, and null
        // otherwise.
        return apiService.sendSmsCaptcha(areaCode ?: "+86", mobileNum, if (isChangeMobile) "changeMobile" else null)
            .let { applyIoMainSchedulers(it) }
            .map {
                // Saves the returned data as "sid" for later code-based requests. The body is
                // emitted whether or not data is present.
                it.body()?.run {
                    data?.let { sid ->
                        getAppStore().putString("sid", sid)
                    }
                }
                it.body()
            }
    }

    /**
     * Gives a fixed result for the same input, since it hashes the raw password with a constant
     * suffix appended. loginByMobile, loginByPassword and passWordForget all send it this way.
     */
    fun encryptPassword(rawPassword: String): String {
        return Md5Utils.md5(rawPassword + "sample_salt")
    }

    companion object
}
