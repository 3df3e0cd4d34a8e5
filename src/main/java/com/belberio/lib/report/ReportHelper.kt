/*
 * Every function forwards to ReportManager. report and its aliases reportEvent, onEvent and track
 * send an app-wide event through trackEventWithApplication. reportPage and onPageEvent send a page
 * view for the given context. With @JvmOverloads, Java callers can leave out the map, which then
 * reaches ReportManager as null.
 */
package com.belberio.lib.report

import android.content.Context

/**
 * Short forms of ReportManager's event and page tracking, under the names its callers use.
 */
object ReportHelper {

    @JvmStatic @JvmOverloads
    fun report(event: String, map: Map<String, Any>? = null) = ReportManager.trackEventWithApplication(event, map)

    /**
     * reportEvent, onEvent and track all pass through report, so changing report changes all four.
     */
    @JvmStatic @JvmOverloads
    fun reportEvent(event: String, map: Map<String, Any>? = null) = report(event, map)

    @JvmStatic @JvmOverloads
    fun onEvent(event: String, map: Map<String, Any>? = null) = report(event, map)

    @JvmStatic @JvmOverloads
    fun track(event: String, map: Map<String, Any>? = null) = report(event, map)

    @JvmStatic @JvmOverloads
    fun reportPage(context: Context, pageName: String, map: Map<String, Any>? = null) =
        ReportManager.trackPage(context, pageName, map)

    @JvmStatic @JvmOverloads
    fun onPageEvent(context: Context, pageName: String, map: Map<String, Any>? = null) = reportPage(context, pageName, map)
}
