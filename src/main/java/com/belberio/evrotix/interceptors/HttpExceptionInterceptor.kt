/*
 * Watches every response for errors and reports them. It times each network call and sends an
 * app_request tracking event. It then reads the whole body to check both the HTTP status and a
 * "code" field inside the JSON, and sends failures to ReportManager and BuglyLog. Reading consumes
 * the body, so the response is returned with a fresh body made from the string that was read.
 */
package com.belberio.evrotix.interceptors

import app.util.AppInfoUtil
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.tencent.bugly.crashreport.BuglyLog
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import java.io.IOException

class HttpExceptionInterceptor : Interceptor {

    private val statusCodes = arrayOf(400, 500)

    /**
     * Null input, text that is not a JSON object, and a missing code (optInt gives 0) all count as
     * no error; only 400 or 500 in the body match.
     */
    private fun isErrorResponse(json: String?): Boolean {
        if (json == null) return false
        return try {
            val codeJson = JSONObject(json).optInt("code")
            statusCodes.contains(codeJson)
        } catch (e: Throwable) {
            false
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val startTime = System.currentTimeMillis()
        val request: Request = chain.request()
        BuglyLog.i("BuglyLog", "HttpExceptionInterceptor url=${request.url} method=${request.method}")
        val response = chain.proceed(request)
        // Responses served without touching the network, such as cache hits, are passed back
        // untouched and are not tracked.
        if (response.networkResponse == null) return response

        // Measured before the body is read, so the time covers only the wait up to the response
        // headers.
        val time = System.currentTimeMillis() - startTime
        ReportManager.trackEventWithApplication(
            "app_request",
            mapOf(
                "success" to response.isSuccessful.toString(),
                "url" to "${request.url}",
                "time" to time.toString()
            )
        )
        Logger.d(TAG, "duration $time")
        val responseJson = response.body?.string()

        if (!response.isSuccessful || isErrorResponse(responseJson)) {
            try {
                val url = "${request.url}"
                val parsedUrl = request.url
                ReportManager.trackException(
                    mapOf(
                        "exception_id" to "HttpException",
                        "url" to "${parsedUrl.scheme}://${parsedUrl.host}${parsedUrl.encodedPath}",
                        "body" to "$responseJson",
                        "deviceId" to AppInfoUtil.getUdid()
                    )
                )

                BuglyLog.w("HttpException", "$url $responseJson")
            } catch (e: Throwable) {
            }
        }
        return response.newBuilder()
            .body(responseJson?.toResponseBody())
            .build()
    }

    private companion object {
        private const val TAG = "HttpMonitor"
    }
}
