package com.belberio.evrotix.init.module

import android.app.Application
import application.AppInitializer
import com.belberio.lib.utils.Logger

/**
 * Logger needs no set-up of its own (its upload address is set by ARouterInitModule); this module
 * writes what is kept in memory to the log file when consent is given, so the file starts then.
 */
class LoggerInitModule : AppInitializer() {
    override fun onCreate(application: Application) {
        Logger.info("InitManager", "init LoggerInitModule")
        Logger.flush()
    }

    override fun onConfigured(application: Application, init: Boolean) {
        if (!init) onCreate(application)
    }
}
