package com.belberio.evrotix.init.module

import android.app.Application
import application.AppInitializer
import com.blankj.utilcode.util.b0_2
import com.belberio.lib.common.utils.CloudConfigRepository

/**
 * Cloud config loads from onCreate, and from onConfigured outside the main process; both skip
 * loading when b0_2.e() is false.
 */
class CloudConfigInitModule : AppInitializer() {
    override fun onCreate(application: Application) {
        initCloudConfig()
    }

    override fun onConfigured(application: Application, isMainProcess: Boolean) {
        if (!isMainProcess) {
            initCloudConfig()
        }
    }

    private fun initCloudConfig() {
        if (b0_2.e()) {
            CloudConfigRepository.instance.loadConfig()
        }
    }

}
