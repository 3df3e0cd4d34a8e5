/*
 * Keeps the base context when it is attached, and when configured calls exitIfTraced and then
 * stores fixed build details in AppConfig, with the debug flag set to false.
 */
package com.belberio.evrotix.init.module

import android.app.Application
import android.content.Context
import android.util.Log
import application.AppInitializer
import app.security.exitIfTraced
import app.util.AppConfig

class DebugInitModule : AppInitializer() {
    private lateinit var context: Context
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        context = base
    }

    override fun onConfigured(application: Application, isMainProcess: Boolean) {
        Log.i("InitManager", "init DebugInitModule")
        exitIfTraced()
        AppConfig.setBuildInfo(false,2030802,"2.3.8.2030802","2987f0901","origin/release/sprint52","2026-06-16 16:49:10","release")
    }
}
