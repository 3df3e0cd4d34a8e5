/*
 * Adds shared headers to each outgoing OkHttp request, then passes it down the chain. For every
 * call it draws a nonce and a millisecond timestamp, computes a signature through RequestSigner,
 * and sets the login token as a Cookie. It packs device data together with the timestamp, nonce
 * and signature into an ExtensionInfo and sends it as JSON in the extension-info header. The
 * signature is computed before Cookie, platform and extension-info are added, so those headers
 * never take part in it.
 */
package com.belberio.evrotix.interceptors

import android.content.Context
import android.os.Build
import app.util.AppConfig
import app.util.AppInfoUtil
import sign.RequestSigner
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.utils.Logger
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.URLEncoder

class CommonParamsInterceptor(val context: Context) : Interceptor {

    private val params: MutableMap<String, String> = HashMap()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        Logger.e("HttpCommonInterceptor", "add common params")
        val original: Request = chain.request()
        val requestBuilder: Request.Builder = original.newBuilder()
        requestBuilder.method(original.method, original.body)
        if (params.isNotEmpty()) {
            for ((key, value) in params) {
                requestBuilder.header(key, value)
            }
        }
        val nonce = RequestSigner.randomDigits(8)
        requestBuilder.addHeader("nonce", nonce)
        val timestamp = System.currentTimeMillis().toString()
        requestBuilder.addHeader("timestamp", timestamp)
        // POST and PUT, matched case-insensitively, are signed from timestamp and nonce alone. Any
        // other method is signed over a request built at this point, which already holds the nonce
        // and timestamp headers.
        var sign = if (original.method.equals("POST", true) || original.method.equals(
                "PUT",
                true
            )
        ) {
            RequestSigner.signParams(timestamp, nonce)
        } else {
            val finalRequest = requestBuilder.build()
            RequestSigner.signRequest(finalRequest)
        }
        val token = ARouter.getInstance().navigation(ILoginService::class.java).getToken()
        val tokenCookie = "access_token=${token}"

        // header() replaces any Cookie the caller set. An empty token gives exactly
        // "access_token=", which LoginAuthInterceptor.isTokenExpired treats as a request without a
        // token.
        requestBuilder.header("Cookie", tokenCookie)
        requestBuilder.header("platform", "client")

        // Build extension info values
        val deviceId: String = AppInfoUtil.getUdid()
        // OkHttp rejects non-ASCII header values, so the brand and model are URL-encoded; a space,
        // for example, becomes "+".
        val brand: String = URLEncoder.encode(AppInfoUtil.getBrandModel(), "UTF-8")
        val endUser = "client"
        val platform = "android"
        // The first entry is the device's preferred ABI; an empty array gives an empty string.
        val cpuAbi: String =
            if (Build.SUPPORTED_ABIS.isNotEmpty()) Build.SUPPORTED_ABIS[0] else ""
        val appVersion: Int = 2030802
        val channel: String = ""
        val sysVersion: String = AppInfoUtil.getSystemVersion()
        val tag: String? = null
        val systemSource = "evrotix"
        val extensionInfo =
            ExtensionInfo(
                deviceId,
                brand,
                endUser,
                platform,
                cpuAbi,
                appVersion,
                channel,
                sysVersion,
                tag,
                timestamp,
                nonce,
                sign,
                systemSource
            )
        val gson = Gson()
        // Gson leaves out null fields by default, so tag never appears in the JSON.
        val jsonElement = gson.toJson(extensionInfo)
        requestBuilder.header(
            "extension-info",
            jsonElement
        )
        // 调试环境请求增加泳道头
        if (AppConfig.debug) {
            val tag = SPUtils.getInstance().getString("X-Swimlane", "")
            if (tag.isNotEmpty()) {
                requestBuilder.header("X-Swimlane", tag)
            }
        }
        val request: Request = requestBuilder.build()
        return chain.proceed(request)
    }

    // 创建公共参数拦截器
    class Builder(val context: Context) {
        /**
         * Created once with the Builder, so every build() call on the same Builder returns the
         * same interceptor.
         */
        private var interceptor: CommonParamsInterceptor = CommonParamsInterceptor(context)

        fun build(): CommonParamsInterceptor {
            return interceptor
        }
    }
}
