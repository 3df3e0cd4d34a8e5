/*
 * Nothing here is applied by itself: the builder and the four lists are handed to the caller,
 * which adds them to its own client and Retrofit. The client gets a 5 s connect timeout and 10 s
 * read and write timeouts. The disk cache is 20L * 1024 * 1024 = 20971520 bytes under
 * cacheDir/HttpCache.
 */
package com.belberio.lib.network

import android.content.Context
import app.http.interceptor.ForceNetworkInterceptor
import com.belberio.lib.network.flow.FlowCallAdapterFactory
import com.belberio.lib.network.gson.GsonAccessor
import com.belberio.lib.utils.Logger
import kotlinx.coroutines.Dispatchers
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The defaults HttpCentral.HttpCentralBuilder starts from and appends, the same as
 * RetrofitServiceManager's client: timeouts, a 20 MB cache, Flow/RxJava adapters, safe Gson.
 */
internal fun okHttpBuilder(context: Context): OkHttpClient.Builder = OkHttpClient.Builder()
    .connectTimeout(5, TimeUnit.SECONDS)
    .readTimeout(10, TimeUnit.SECONDS)
    .writeTimeout(10, TimeUnit.SECONDS)
    .cache(Cache(File(context.cacheDir, "HttpCache"), 20L * 1024 * 1024))

/**
 * Retrofit uses the first factory that returns an adapter, so Flow return types are matched before
 * RxJava.
 */
internal fun defaultCallAdapterFactories(): List<CallAdapter.Factory> =
    listOf(FlowCallAdapterFactory.create(Dispatchers.IO), RxJavaCallAdapterFactory.create())

/**
 * Scalars comes first so that String and primitive bodies are not passed to Gson, which accepts
 * any type and must stay last.
 */
internal fun defaultConverterFactories(): List<Converter.Factory> =
    listOf(ScalarsConverterFactory.create(), GsonConverterFactory.create(GsonAccessor.safeGson))

/**
 * BODY level logs full headers and bodies through Logger.d; the caller decides when to add it.
 */
internal fun debugInterceptors(): List<Interceptor> =
    listOf(HttpLoggingInterceptor { Logger.d("HttpLog", it) }.apply { level = HttpLoggingInterceptor.Level.BODY })

/**
 * Each call returns a new list holding a new interceptor instance.
 */
internal fun networkInterceptors(): List<Interceptor> = listOf(ForceNetworkInterceptor())
