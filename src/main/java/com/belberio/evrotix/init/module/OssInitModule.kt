package com.belberio.evrotix.init.module

import android.app.Application
import application.AppInitializer
import app.util.AppConfig
import com.belberio.lib.common.network.EnvironmentConfig
import com.belberio.lib.network.apiBaseUrl
import com.belberio.lib.network.getHostType
import com.belberio.lib.oss.OssService

/**
 * Sets up the OSS upload client against the current environment's host and bucket. It runs
 * before NetworkInitModule, so it picks the host the same way HttpCentral's builder does.
 */
class OssInitModule : AppInitializer() {
    override fun onCreate(application: Application) {
        val host = EnvironmentConfig.getEnvironment(if (!AppConfig.debug) 0 else getHostType(application))
        OssService.getInstance().init(application, apiBaseUrl(host.httBaseUrl), host.ossBucket)
    }

    override fun onConfigured(application: Application, init: Boolean) {
        if (!init) onCreate(application)
    }
}
