/*
 * Entry point for a debug tool in which every operation shown has no effect. init returns false,
 * monitor reporting reports disabled, and slow stacks and interceptors come back empty, so callers
 * can invoke it freely.
 */
package com.belberio.lib.debug

import com.belberio.lib.debug.model.DebugModel
import okhttp3.Interceptor

object DebugToolInit {

    /**
     * Route path used to open the debug tool's main page.
     */
    const val URL_DEBUG_TOOL = "/debug/activity/go/main"
    var getBasicInfo: (() -> String)? = null
    var larkReportUrl: String? = null

    val startUpTraceData = hashMapOf<String, String>()

    fun init(): Boolean {
        return false
    }

    fun addDebugModels(list: List<DebugModel>) {}

    fun reportMonitorEnabled(): Boolean {
        return false
    }

    fun addReportToMonitor(report: String) {}

    fun privacyAgreementUnCheck() {}

    fun privacyAgreementCheck() {}

    fun starDebugTool() {}

    fun getSlowStack(): Map<Long, String> {
        return emptyMap()
    }

    fun interceptors(): List<Interceptor> {
        return emptyList()
    }
}
