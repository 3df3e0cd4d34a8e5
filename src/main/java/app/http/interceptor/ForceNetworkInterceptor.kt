/*
 * Rewrites outgoing requests that already carry cache directives so they bypass the cache, and
 * logs host and Cache-Control before and after the rewrite; requests whose parsed cache control
 * renders empty pass through unchanged.
 */
package app.http.interceptor

import android.util.Log
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 拦截器示例1 强制使用网络
 *
 * 强制设置请求头CacheControl.FORCE_NETWORK
 */
class ForceNetworkInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // 只处理设置了Cache-Control请求头的请求
        if (request.cacheControl.toString().isNotEmpty()) {
            Log.d("CacheInterceptor", "${describeRequest(request)} on Network")
            // The builder replaces the existing directives rather than merging them, so a
            // max-age=60 request leaves as no-cache.
            request = forceNetwork(request)
            Log.d("CacheInterceptor", "new request ${describeRequest(request)} on Network")
        }
        return chain.proceed(request)
    }

    fun forceNetwork(request: Request): Request = request.newBuilder()
        .cacheControl(CacheControl.FORCE_NETWORK)
        .build()

    fun describeRequest(request: Request) =
        "${request.url.host} Cache-Control: ${request.cacheControl}"
}
