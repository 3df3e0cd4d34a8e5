/*
 * Chooses between network and cache for requests that carry cache directives. Offline, the request
 * is rewritten to only-if-cached with a max-stale allowance. Online, it is sent as FORCE_NETWORK,
 * and if proceeding throws one of the four caught exception types, the original request is
 * reissued in that offline cache form. offlineRequest derives the stale allowance, while
 * fallbackToCache logs and reissues. Requests without directives pass straight through to the
 * chain.
 */
package app.http.interceptor

import android.app.Application
import android.util.Log
import com.blankj.utilcode.util.Utils
import app.util.NetworkUtil
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

/**
 * 拦截器示例2 有网络就强制从网络获取，没有网络则从缓存获取数据
 */

/**
 * 离线请求 或者 请求报错异常判断是否使用缓存
 *
 * 强制设置请求头CacheControl.onlyIfCached().maxStale(maxAge, TimeUnit.SECONDS)
 *
 */
class OfflineCacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // 只处理设置了Cache-Control请求头的请求
        if (request.cacheControl.toString().isNotEmpty()) {
            // Connectivity is checked again for every request, using the application context
            // supplied by Utils.
            val application: Application = Utils.getApp()
            if (!NetworkUtil.isNetworkAvailable(application)) {
                /**
                 * 无网络显示缓存内容
                 */
                request = offlineRequest(request)
                Log.d("CacheInterceptor", "${describeRequest(request)} on Disconnected")
                return chain.proceed(request)
            } else {
                /**
                 * 有网络从网络中获取数据
                 */
                val networkRequest = forceNetwork(request)
                Log.d("CacheInterceptor", "${describeRequest(networkRequest)} on Connected")
                return try {
                    // Only the four caught exception types fall back to cache; any other exception
                    // propagates to the caller.
                    chain.proceed(networkRequest)
                } catch (e: HttpException) {
                    // The original request is passed here, not networkRequest, so its own max-age
                    // still drives the max-stale value.
                    fallbackToCache(request, e, chain)
                } catch (e: ConnectException) {
                    fallbackToCache(request, e, chain)
                } catch (e: UnknownHostException) {
                    fallbackToCache(request, e, chain)
                } catch (e: SocketTimeoutException) {
                    fallbackToCache(request, e, chain)
                }
            }
        }
        // Only requests without cache directives reach this line, and they go out unchanged.
        return chain.proceed(request)
    }

    /**
     * 离线模式的请求：only-if-cached，并允许使用过期缓存，
     * max-stale取原请求的max-age，未设置时默认7天
     */
    fun offlineRequest(originalRequest: Request): Request {
        val cacheControl = originalRequest.cacheControl
        // maxAgeSeconds is -1 when unset. For example, max-age=3600 gives max-stale=3600, while no
        // max-age or max-age=0 gives 604800 seconds.
        val maxAge = cacheControl.maxAgeSeconds
        return originalRequest.newBuilder()
            .cacheControl(
                CacheControl.Builder()
                    .onlyIfCached()
                    .maxStale(if (maxAge <= 0) 7 * 24 * 60 * 60 else maxAge, TimeUnit.SECONDS)
                    .build()
            )
            .build()
    }

    private fun forceNetwork(request: Request): Request = request.newBuilder()
        .cacheControl(CacheControl.FORCE_NETWORK)
        .build()

    private fun describeRequest(request: Request) =
        "${request.url.host} Cache-Control: ${request.cacheControl}"

    /**
     * 清除header强制网络请求，切换header为离线模式，离线缓存是否过期，无网络可以保证显示
     */
    fun fallbackToCache(request: Request, exception: Exception, chain: Interceptor.Chain): Response {
        val offlineRequest = offlineRequest(request)
        Log.d("CacheInterceptor", "${describeRequest(offlineRequest)} on CacheOfflineInterceptor Exception $exception")
        // With only-if-cached, the OkHttp cache answers without touching the network and returns a
        // 504 response when no usable entry exists.
        return chain.proceed(offlineRequest)
    }
}
