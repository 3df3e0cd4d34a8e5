package com.belberio.evrotix.init.module

import android.app.Application
import application.AppInitializer
import com.belberio.lib.utils.Logger
import com.tencent.smtt.sdk.QbSdk

/**
 * Loads the X5 web view core after consent; the system WebView is used until (or unless) it
 * is ready.
 */
class WebViewX5InitModule : AppInitializer() {
    override fun onCreate(application: Application) {
        QbSdk.initX5Environment(application, object : QbSdk.PreInitCallback {
            override fun onCoreInitFinished() {
            }

            override fun onViewInitFinished(isX5: Boolean) {
                Logger.info("InitManager", "X5 core ready: $isX5")
            }
        })
    }

    override fun onConfigured(application: Application, init: Boolean) {
        if (!init) onCreate(application)
    }
}
