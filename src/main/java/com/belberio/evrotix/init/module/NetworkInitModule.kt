/*
 * Configures networking at startup in a fixed order: it sets the request-signing secret, builds
 * the interceptor chain, registers Gson type adapters, and installs the default HttpCentral. It
 * also adds three interceptors to the separate RetrofitServiceManager global list. The interceptor
 * list and the adapters are in place before HttpCentral is built.
 */
package com.belberio.evrotix.init.module

import android.app.Application
import android.content.Context
import application.AppInitializer
import app.card.json.CardModelDeserializer
import app.http.interceptor.OfflineCacheInterceptor
import app.http.interceptor.TraceIdInterceptor
import app.paging.LocalDateJsonAdapter
import app.paging.LocalDateTimeJsonAdapter
import app.util.AppConfig
import com.belberio.evrotix.interceptors.CommonParamsInterceptor
import com.belberio.evrotix.interceptors.HttpExceptionInterceptor
import com.belberio.evrotix.interceptors.LoginAuthInterceptor
import com.belberio.lib.common.network.EnvironmentConfig
import com.belberio.lib.debug.DebugToolInit
import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.RetrofitServiceManager
import com.belberio.lib.network.gson.SafeGsonProvider
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.utils.Logger
import com.evrotix.home.manager.HomeCardDataDeserializer
import com.evrotix.home.model.base.HomeCardData
import java.time.LocalDate
import java.time.LocalDateTime
import okhttp3.Interceptor
import sign.RequestSigner

class NetworkInitModule : AppInitializer() {
  lateinit var context: Context

  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(base)
    this.context = base
  }

  override fun onConfigured(application: Application, mainProcess: Boolean) {
    Logger.j("InitManager", "init NetworkInitModule")
    // 全局设置SignSecret
    RequestSigner.setSecret("YOUR_SIGN_SECRET")

    // Keeps the order of allInterceptors: common params, login auth, HTTP exception, offline
    // cache, trace id, then any debug interceptors.
    val interceptors = ArrayList<Interceptor>()
    val allInterceptors =
      mutableListOf(
          CommonParamsInterceptor.Builder(application).build(),
          LoginAuthInterceptor(),
          HttpExceptionInterceptor(),
          OfflineCacheInterceptor(),
          TraceIdInterceptor(),
        )

    // Debug interceptors are added only in debug builds, after the five standard ones.
    if (AppConfig.debug) {
      allInterceptors.addAll(DebugToolInit.interceptors())
    }

    interceptors.addAll(allInterceptors)

    // 注册SafeGson自定义类型适配器
    SafeGsonProvider.registerTypeAdapters(
      mapOf(
        LocalDateTime::class.java to LocalDateTimeJsonAdapter(),
        LocalDate::class.java to LocalDateJsonAdapter(),
        // 注册卡片模型的反序列化器
        CardModel::class.java to CardModelDeserializer(),
        // 注册HomeCardData的反序列化器
        HomeCardData::class.java to HomeCardDataDeserializer(),
      )
    )

    // 初始化HttpCentral
    HttpCentral.setDefaultCentral(
      HttpCentral.HttpCentralBuilder(application)
        .setDebug(AppConfig.debug)
        .addInterceptors(interceptors)
        .build {
          // applyBaseUrl runs first on the same argument, and the lambda's result is the value of
          // getEnvironment(it), its last expression.
          EnvironmentConfig.applyBaseUrl(it)
          EnvironmentConfig.getEnvironment(it)
        }
    )
    // New instances of only three interceptors go to the Retrofit list; the offline cache, trace
    // id and debug interceptors are not added here.
    val globalInterceptors = RetrofitServiceManager.globalInterceptors
    globalInterceptors.add(CommonParamsInterceptor.Builder(application).build())
    globalInterceptors.add(LoginAuthInterceptor())
    globalInterceptors.add(HttpExceptionInterceptor())
  }
}
