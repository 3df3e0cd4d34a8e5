package com.belberio.evrotix.init.module

import android.app.Application
import application.AppInitializer
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.service.IResConfigService

/**
 * The splash screen reads the splash resource synchronously and shows it only once its image is
 * cached, so the stored one is pre-loaded here and a fresh configuration is fetched for later.
 */
class ResConfigInitModule : AppInitializer() {
    override fun onCreate(application: Application) {
        val service = ARouter.getInstance().navigation(IResConfigService::class.java)
        service.getSplashRes()?.loadImage(application, null)
        service.refresh()
    }

    override fun onConfigured(application: Application, init: Boolean) {
        if (!init) onCreate(application)
    }
}
