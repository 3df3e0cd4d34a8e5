package com.belberio.evrotix.init.module

import android.app.Application
import application.AppInitializer
import com.blankj.utilcode.util.ProcessUtils
import com.belberio.lib.common.utils.CloudConfigRepository

/**
 * Cloud config loads from onCreate, and from onConfigured outside the main process; both skip
 * loading when this is not the main process.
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
        if (ProcessUtils.isMainProcess()) {
            CloudConfigRepository.instance.loadConfig()
        }
    }

}
