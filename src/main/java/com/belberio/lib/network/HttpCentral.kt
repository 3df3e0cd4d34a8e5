/*
 * Keeps a process-wide registry of configured OkHttp and Retrofit pairs, keyed by name.
 * HttpCentralBuilder gathers interceptors and factories, and build() appends the defaults. It then
 * picks an HttpHost from a host type and creates the client and the Retrofit instance. A result
 * must be registered with setDefaultCentral or registerCentral before getCentral can return it.
 */
package com.belberio.lib.network

import android.content.Context
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

class HttpCentral private constructor(val okHttpClient: OkHttpClient,
                  private val retrofit: Retrofit,
                  val httpHost: HttpHost,
                  val debug: Boolean) {

    companion object {

        private val centrals = mutableMapOf<String, HttpCentral>()

        /**
         * The !! throws NullPointerException when nothing is registered under name. For example,
         * calling getCentral() before setDefaultCentral fails.
         */
        fun getCentral(name: String = "default"): HttpCentral = centrals[name]!!

        fun setDefaultCentral(central: HttpCentral) {
            // The default central is stored under both "default" and its host's name, so
            // getCentral(httpHost.name) returns the same instance.
            centrals["default"] = central
            registerCentral(central)
        }

        fun setHostType(context: Context, hostType: Int) {
            // The name is fully qualified so the call reaches the top-level function in
            // NetworkConfig instead of recursing into this member.
            com.belberio.lib.network.setHostType(context, hostType)
        }

        fun registerCentral(central: HttpCentral) {
            // A later central with the same host name replaces the earlier entry.
            centrals[central.httpHost.name] = central
        }
    }

    /**
     * Wraps the same client that Retrofit uses, so both share its connection pool and
     * interceptors.
     */
    val networkClient: ActivityLayoutHost = OkHttpClientHolder(okHttpClient)

    fun <T> createService(clz: Class<T>) : T {
        return retrofit.create(clz)
    }

    class HttpCentralBuilder(private val context: Context) {

        private var debug = false
        private var okHttpBuilder = okHttpBuilder(context)
        private var retrofitBuilder = Retrofit.Builder()

        fun setDebug(isDebug: Boolean): HttpCentralBuilder {
            this.debug = isDebug
            return this
        }

        fun addInterceptors(interceptors: List<Interceptor>): HttpCentralBuilder {
            for (interceptor in interceptors) {
                okHttpBuilder.addInterceptor(interceptor)
            }
            return this
        }

        fun addNetworkInterceptors(interceptors: List<Interceptor>): HttpCentralBuilder {
            for (interceptor in interceptors) {
                okHttpBuilder.addNetworkInterceptor(interceptor)
            }
            return this
        }

        fun addCallAdapterFactories(callAdapterFactories: List<CallAdapter.Factory>): HttpCentralBuilder {
            for (callAdapterFactory in callAdapterFactories) {
                retrofitBuilder.addCallAdapterFactory(callAdapterFactory)
            }
            return this
        }

        fun addConverterFactories(converterFactories: List<Converter.Factory>): HttpCentralBuilder {
            for (converterFactory in converterFactories) {
                retrofitBuilder.addConverterFactory(converterFactory)
            }
            return this
        }

        fun build(httpHostCall: (Int) -> HttpHost): HttpCentral {
            // Defaults are appended after the caller's factories, and Retrofit tries factories in
            // order, so the caller's factories win. Each build() call appends the defaults again
            // to the same builders.
            addCallAdapterFactories(defaultCallAdapterFactories())
            addConverterFactories(defaultConverterFactories())
            if (debug) {
                // Debug interceptors come after any added through addInterceptors, so they run
                // later in the application chain.
                addInterceptors(debugInterceptors())
            }
            addNetworkInterceptors(networkInterceptors())

            // Release builds always use host type 0; debug builds use the stored host type
            val httpHost: HttpHost = httpHostCall.invoke(if (!debug) 0 else getHostType(context))
            val okHttp = okHttpBuilder.build()
            // The system property read by apiBaseUrl, when set, replaces httBaseUrl for every host
            // type.
            val retrofit = retrofitBuilder.baseUrl(apiBaseUrl(httpHost.httBaseUrl)).client(okHttp).build()

            return HttpCentral(okHttp, retrofit, httpHost, debug)
        }
    }
}
