package com.belberio.evrotix.init.module

import android.app.Application
import application.AppInitializer
import com.belberio.lib.page.report.ReportListener
import com.belberio.lib.page.report.ReportModel
import com.belberio.lib.page.report.ReporterService
import com.belberio.lib.report.ReportManager

/**
 * Cards report their clicks and exposures through ReporterService; this hands both to the
 * analytics tracker under the event id the card names.
 */
class CardAndReportInitModule : AppInitializer() {
    override fun onConfigured(application: Application, init: Boolean) {
        ReporterService.instance.register(ReporterService.CLICK, object : ReportListener {
            override fun onReport(reportInfo: ReportModel) {
                reportInfo.eventIds?.click?.let { ReportManager.EventTracker.trackEventWithApplication(it, reportInfo.params) }
            }
        })
        ReporterService.instance.register(ReporterService.EXPOSURE, object : ReportListener {
            override fun onReport(reportInfo: ReportModel) {
                reportInfo.eventIds?.exposure?.let { ReportManager.EventTracker.trackEventWithApplication(it, reportInfo.params) }
            }
        })
    }
}
