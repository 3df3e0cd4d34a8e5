/*
 * Copies the X-B3-TraceId response header into JSON bodies whose code field is not 200, as a
 * TraceId field. When the header is present, the body is read fully into a string, which consumes
 * the original stream. A new body with the same content type is then built from that string,
 * changed or not.
 */
package app.http.interceptor

import com.belberio.lib.utils.Logger
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject

/**
 *@Description 解析中间包中后台将X-B3-TraceId放置到Header中用于链路追踪，需要解析获取后放到body中（仅code不为200时）
 */
class TraceIdInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        var newResponseBody = response.body
        val traceId = response.header("X-B3-TraceId")
        if (traceId != null) {
            var responseStr = response.body?.string()
            responseStr?.let {
                try {
                    val responseJson = JSONObject(responseStr)
                    // A missing code counts as 200, so such bodies keep their original text.
                    val code = responseJson.optInt("code", 200)
                    if (code != 200) {
                        responseStr = responseJson.put("TraceId", traceId).toString()
                    }
                } catch (e: Exception) {
                    // Non-JSON bodies end up here, and their unchanged text is still rebuilt
                    // below.
                    Logger.e("TraceIdInterceptor", e.message.toString())
                }
            }
            newResponseBody = responseStr?.toResponseBody(response.body?.contentType())
        }
        return response.newBuilder().body(newResponseBody).build()
    }
}
