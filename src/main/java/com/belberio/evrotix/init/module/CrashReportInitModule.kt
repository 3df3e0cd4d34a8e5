/*
 * Sets up crash reporting through the Bugly SDK with a callback that runs on each crash. The
 * context saved by attachBaseContext is read both by that callback and by initCrashReport, so
 * attachBaseContext has to run before onConfigured. The Bugly user id is set from
 * AppInfoUtil.getUdid() in onCreate, and set again in onConfigured when this is not the main
 * process.
 */
package com.belberio.evrotix.init.module

import android.app.Application
import android.content.Context
import android.util.Log
import application.AppInitializer
import app.util.AppInfoUtil
import com.belberio.lib.debug.crash.CrashHandler
import com.belberio.lib.report.ReportManager
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.WebView

/**
 * Bugly崩溃日志上报
 */
class CrashReportInitModule : AppInitializer() {
    /**
     * Stays null until attachBaseContext runs; while it is null the crash callback skips
     * CrashHandler but still logs the crash and tracks the event.
     */
    private var context: Context? = null
    override fun onCreate(application: Application) {
        super.onCreate(application)
        CrashReport.setUserId(AppInfoUtil.getUdid())
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        context = base
    }

    override fun onConfigured(application: Application, isMainProcess: Boolean) {
        Log.i("InitManager", "init CrashReportInitModule")
        val strategy = CrashReport.UserStrategy(application)
        // Runs while a crash is handled: logs it, hands it to CrashHandler, and tracks
        // evrotix_app_crash.
        strategy.setCrashHandleCallback(object : CrashReport.CrashHandleCallback() {
            override fun onCrashHandleStart(
                crashType: Int,
                errorType: String,
                errorMessage: String,
                errorStack: String
            ): Map<String, String> {
                Log.i(
                    "CrashLog",
                    "---------------crash---------------- \nType：$crashType, errorType:$errorType,  \nerrMsg: $errorMessage, \nerrStack: $errorStack " +
                        "--------------------------------------------------------------------"
                )
                context?.let { con ->
                    CrashHandler(con).handleCrash(
                        CrashHandler.ErrorInfo(
                            crashType, errorType, errorMessage, errorStack
                        )
                    )
                }
                ReportManager.EventTracker.trackEventWithApplication(
                    "evrotix_app_crash", mapOf(
                        "error_type" to errorType,
                        "error_message" to errorMessage,
                        "error_stack" to errorStack
                    )
                )
                // Bugly adds the map returned here to the crash report as extra key/value data; it
                // holds one entry, x5crashInfo, taken from the WebView SDK's crash message.
                return mutableMapOf<String, String>().apply {
                    put("x5crashInfo", WebView.getCrashExtraMessage(application)!!)
                }
            }
        })
        // The third argument is Bugly's debug-mode flag, passed as false here.
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy)
        // The BuildType tag is the fixed text "release"; it is not read from AppConfig.
        CrashReport.setSdkExtraData(
            context,
            "BuildType",
            "release"
        )
        // The main process has already set the user id in onCreate, so this call covers the other
        // processes.
        if (!isMainProcess) {
            CrashReport.setUserId(AppInfoUtil.getUdid())
        }
    }

}
