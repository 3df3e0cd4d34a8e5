/*
 * Starts the app backend around the class, then initialises analytics and a monitor. The monitor's
 * sink collects strings, and its switch reads a local flag. Three events are reported while
 * AppConfig.buildType is switched, and the original build type is restored in finally. Sent events
 * are read back from the "AnalysysAgent" log tag, taking the second space-separated word as the
 * event name. A second test checks formatPostTime on slash dates, date-only input and unparsable
 * text.
 */
package com.belberio.lib.report

import app.util.AppConfig
import com.belberio.evrotix.AppStart
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** Events go to analytics in release builds, in debug builds only while the monitor is on; the monitor sees every one. */
@RunWith(RobolectricTestRunner::class)
class ReportManagerTest {

    companion object {
        @BeforeClass @JvmStatic fun startBackend() = AppStart.startBackend()
        @AfterClass @JvmStatic fun stopBackend() = AppStart.stopBackend()
    }

    @Test
    fun eventsReachAnalyticsByBuildAndMonitor() {
        val buildType = AppConfig.buildType
        ReportManager.initAnalytics(RuntimeEnvironment.getApplication(), false, true, "c1", "Garden", "u1")
        val monitored = mutableListOf<String>()
        var monitorOn = false
        // The switch lambda reads monitorOn at each report, so flipping the local variable changes
        // how later reports are handled.
        ReportManager.initMonitor({ monitored += it }, { monitorOn })
        try {
            AppConfig.buildType = "release"
            // The null "tab" value does not appear in the monitor's record, as the expected
            // "{from=push}" shows.
            ReportManager.report("App_open", mapOf("from" to "push", "tab" to null))
            AppConfig.buildType = "debug"
            ReportManager.report("Debug_quiet")
            monitorOn = true
            ReportManager.report("Debug_watched")
        } finally {
            AppConfig.buildType = buildType
        }
        val sent = ShadowLog.getLogsForTag("AnalysysAgent").map { it.msg.split(" ")[1] }
        // Filters down to these events because the app may log others. Debug_quiet is missing
        // because it was a debug build with the monitor off.
        assertEquals(listOf("App_open", "Debug_watched"), sent.filter { it == "App_open" || it.startsWith("Debug_") })
        assertEquals(listOf("event App_open, eventInfo {from=push}", "event Debug_quiet, eventInfo null", "event Debug_watched, eventInfo null"),
            monitored.filter { it.startsWith("event App_open") || it.startsWith("event Debug_") })
    }

    /** Post times are written as yyyy-MM-dd HH:mm:ss whichever form they come in; unknown text stays. */
    @Test
    fun postTimesAreNormalised() {
        assertEquals("2024-03-05 08:09:10", ReportManager.formatPostTime("2024/03/05 08:09:10"))
        assertEquals("2024-03-05 00:00:00", ReportManager.formatPostTime("2024-03-05"))
        assertEquals("yesterday", ReportManager.formatPostTime("yesterday"))
    }
}
