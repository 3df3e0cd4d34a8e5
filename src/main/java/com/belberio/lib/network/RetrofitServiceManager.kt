/*
 * Builds one Retrofit instance during construction, with apiConfig's base URL and a client that
 * has fixed timeouts. The client combines global, logging, caching and trace-id interceptors with
 * a disk cache. Services come from createService. globalInterceptors is only copied inside
 * initRetrofit, so interceptors added later reach only managers built afterwards or a repeated
 * initRetrofit call.
 */
package com.belberio.lib.network

import android.content.Context
import com.blankj.utilcode.util.PathUtils
import com.belberio.lib.network.flow.FlowCallAdapterFactory
import com.belberio.lib.network.gson.GsonAccessor
import com.belberio.lib.utils.Logger
import app.util.AppConfig
import app.http.interceptor.ForceNetworkInterceptor
import okhttp3.logging.HttpLoggingInterceptor
import app.http.interceptor.OfflineCacheInterceptor
import app.http.interceptor.TraceIdInterceptor
import kotlinx.coroutines.Dispatchers
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

class RetrofitServiceManager(
    private val context: Context? = null,
    private val apiConfig: ApiConfig,
) {
    companion object {
        /**
         * Shared by every manager and read only when initRetrofit runs.
         */
        val globalInterceptors = mutableListOf<Interceptor>()
    }

    /**
     * Assigned during init, so it is set once construction finishes. Calling initRetrofit again
     * replaces it with a new client and Retrofit instance. Call adapters are tried in order, so
     * RxJava's factory is asked before the Flow one.
     */
    lateinit var retrofitServer: Retrofit

    init {
        initRetrofit() // 初始化Retrofit
    }

    /**
     * Retrofit.create throws IllegalArgumentException when service is not an interface.
     */
    fun <T> createService(service: Class<T>): T? {
        return retrofitServer.create(service) // 创建请求服务
    }

    /**
     * Converter factories are tried in the order added, so ScalarsConverterFactory is consulted
     * before the Gson one.
     */
    fun initRetrofit() {
        // 1. OkHttpClient 创建
        val builder = OkHttpClient.Builder().apply {
            connectTimeout(5, TimeUnit.SECONDS) // 设置连接超时时间
            readTimeout(10, TimeUnit.SECONDS) // 设置读取超时时间
            writeTimeout(10, TimeUnit.SECONDS) // 设置写入超时时间
        }

        // （1）全局拦截器
        val interceptors = mutableListOf<Interceptor>().apply {
            // Takes a snapshot of the global list at this moment.
            addAll(globalInterceptors) // 注入全局 Interceptor
        }

        // （2）Debug模式下管理日志拦截器
        if (AppConfig.debug) {
            val loggingInterceptor = HttpLoggingInterceptor { message ->
                if (message.length > 3065) {
                    Logger.e("HttpLog", message.substring(0, 3065))
                } else {
                    Logger.e("HttpLog", message.toString())
                }
            }.apply { level = HttpLoggingInterceptor.Level.BODY }
            interceptors.add(loggingInterceptor)
        }
        // OkHttp runs application interceptors in the order added: the globals, then logging, then
        // OfflineCacheInterceptor, then TraceIdInterceptor.
        builder.interceptors().addAll(interceptors)

        // （3）设置离线缓存拦截器
        builder.addInterceptor(OfflineCacheInterceptor())
        // Network interceptors run only for requests that reach the network, not for cache hits.
        // The cache set below holds up to 20 * 1024 * 1024 = 20,971,520 bytes under HttpCache in
        // the app's internal cache directory.
        builder.addNetworkInterceptor(ForceNetworkInterceptor())

        // （4）创建Okhttp的缓存目录（缓存存储的位置）
        val httpCacheDirectory = File(PathUtils.getInternalAppCachePath(), "HttpCache")
        // （5）设置缓存
        builder.cache(Cache(httpCacheDirectory, 20 * 1024 * 1024))
        // （6）设置traceid的数据
        builder.addInterceptor(TraceIdInterceptor())

        // 2、Retrofit创建
        retrofitServer = Retrofit.Builder()
            .baseUrl(apiBaseUrl(apiConfig.baseUrl))  // 设置接口请求地址的域名
            .client(builder.build())  // 使用OkHttpClient
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(GsonAccessor.safeGson))  // 转换器工厂：设置请求数据的转换方式
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())  // 回调适配器工厂：接口调用回调 RxJava形式
            .addCallAdapterFactory(FlowCallAdapterFactory.create(Dispatchers.IO)) // 回调适配器工厂： 协程版本
            .build()
    }
}
