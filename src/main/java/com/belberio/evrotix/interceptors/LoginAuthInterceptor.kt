/*
 * Watches successful responses for an expired login token and, on the first one, logs the user out
 * and asks them to sign in again. intercept reads the body, and isTokenExpired judges it from the
 * login state, the Cookie header and the body's code. showLoginExpiredDialog then runs on the main
 * thread to show one blocking dialog. While the shared companion flag handlingExpired is set,
 * later responses skip the check.
 */
package com.belberio.evrotix.interceptors

import android.os.Handler
import android.os.Looper
import app.util.AppConfig
import app.util.AppInfoUtil
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.belberio.evrotix.EvroTixApplication
import com.belberio.evrotix.SplashActivity
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.utils.getAppStore
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import java.io.IOException
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 登录授权拦截器
 *
 */
class LoginAuthInterceptor : Interceptor {

    /**
     * Returns true only when a user is logged in, the Cookie carries a token value and the body
     * parses as JSON with code 100401. A cookie such as "access_token=" with nothing after it, or
     * a body that fails to parse, gives false.
     */
    fun isTokenExpired(
        responseJson: String?,
        cookie: String?,
        url: String
    ): Boolean {
        val isLogin = ARouter.getInstance().navigation(ILoginService::class.java).isLogin()
        if (!isLogin){
            return false
        }


         // Cookie 为空或 access_token 无值时视为无 token 请求
         if (cookie == null || cookie.isEmpty() || cookie.endsWith("access_token=")){
             if (AppConfig.debug) {
                 Logger.log("HttpLog", "发现无token请求：$url")
             }
             return false
        }
        
        return try {
            responseJson != null && JSONObject(responseJson).optInt("code") == 100401
        } catch (e: Exception) {
            false
        }
    }

    private fun isRefreshTokenUrl(url: String): Boolean {
        // Matched against the full URL string including any query, so the path must end it
        // exactly.
        return url.endsWith("/usercenter/client/user/token/refresh")
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        if (response.isSuccessful && !response.isRedirect) {
            if (handlingExpired.get()) {
                // 已有弹窗在处理，直接返回response，不再次展示弹窗
                return response
            }

            val url = request.url.toString()

            // Skip token expiration check for refresh token requests
            if (isRefreshTokenUrl(url)) {
                return response
            }

            // string() consumes the body, which is why a new body is built from the same text
            // before returning.
            val responseString = response.body?.string()

            if (isTokenExpired(responseString, request.header("Cookie"),  url)) {
                // Logout runs on this network thread for every expired response seen before the
                // main thread sets the flag, so parallel requests may each call it. The dialog
                // itself is guarded against repeats in showLoginExpiredDialog.
                ARouter.getInstance().navigation(ILoginService::class.java).logout {

                }
                Handler(Looper.getMainLooper()).post {
                    showLoginExpiredDialog(request, responseString, url)
                }
            }
            return response.newBuilder().body(responseString?.toResponseBody()).build()
        }

        return response
    }

    companion object {

        /**
         * Lives in the companion, so every interceptor instance shares it. It is cleared only by
         * the dialog's login button, on the splash screen or when no activity can show the dialog.
         */
        private val handlingExpired = AtomicBoolean(false)

        /**
         * Hex-encodes the SHA-256 of the whole Cookie header: 32 bytes give 64 lowercase
         * characters. A null or empty cookie gives an empty string, so events carry a digest
         * rather than the raw value.
         */
        private fun tokenDigest(cookie: String?): String {
            if (cookie.isNullOrEmpty()) return ""
            val digest = MessageDigest.getInstance("SHA-256").digest(cookie.toByteArray(Charsets.UTF_8))
            return digest.joinToString("") { "%02x".format(it) }
        }


        private fun showLoginExpiredDialog(
            request: Request,
            s: String?,
            url: String
        ) {
            // getAndSet lets only the first posted call continue; calls queued behind it return at
            // once.
            if (handlingExpired.getAndSet(true)) return

            // Check if we can show a dialog
            val activity = ActivityUtils.getTopActivity() ?: run {
                handlingExpired.set(false)
                return
            }
            // The flag is released here yet the dialog is still shown below, so a further expired
            // response can open another one over it.
            if (activity is SplashActivity) {
                handlingExpired.set(false)
            }

            val dialog = MaterialDialog(activity).apply {
                title(text = "登录过期")
                val messageText = buildString {
                    append("登录已过期，是否重新登录？")

                    // Debug builds put the URL and body in the message. Release builds instead
                    // report a TokenExpired event and, when token_time_stamp is under 604,800,000
                    // ms (7 days) old, a second TokenExpiredError event. A missing time stamp
                    // reads as 0, so the gap is the whole epoch time and only the first event is
                    // sent.
                    if (AppConfig.debug) {
                        append("\n${request.url} \n$s")
                    } else {
                        // Track event
                        ReportManager.trackEvent(
                            EvroTixApplication.getAppContext(),
                            "App_business_track",
                            mapOf(
                                "exception_id" to "TokenExpired",
                                "url" to url,
                                "body" to "$s",
                                "deviceId" to AppInfoUtil.getUdid(),
                                // 添加token摘要进入统计数据
                                "token" to tokenDigest(request.header("Cookie"))
                            )
                        )

                        // 检查token存储时间
                        //读取token存储时间
                        val tokenExpired =
                            getAppStore().getLong("token_time_stamp", 0L)

                        //判断是否在7天之内
                        if (System.currentTimeMillis() - tokenExpired < 7 * 24 * 60 * 60 * 1000) {
                            //统计未知token
                            ReportManager.trackEvent(
                                EvroTixApplication.getAppContext(),
                                "App_business_exception",
                                mapOf(
                                    "exception_id" to "TokenExpiredError",
                                    "url" to url,
                                    "body" to "$s",
                                    "deviceId" to AppInfoUtil.getUdid(),
                                    // 添加token摘要进入统计数据
                                    "token" to tokenDigest(request.header("Cookie"))
                                )
                            )
                        }


                    }
                }
                message(text = messageText.toString())

                positiveButton(text = "去登录") {
                    ARouter.getInstance().build("/login/go/welcome").navigation()
                    // Together with cancelable(false) below, this button is the only way an open
                    // dialog clears the flag and lets the expiry check run again.
                    handlingExpired.set(false)
                    dismiss()
                }

                cancelable(false)
            }

            dialog.show()
        }
    }
}
