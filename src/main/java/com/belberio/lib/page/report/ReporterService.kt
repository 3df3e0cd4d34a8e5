/*
 * A process-wide registry of listeners keyed by report type. report hands the model to the
 * listener for that type.
 */
package com.belberio.lib.page.report

import app.ixrevo.Registry
import app.ixrevo.createRegistry

class ReporterService: Registry<String, ReportListener> by createRegistry() {

    companion object {
        const val CLICK = "click"
        const val EXPOSURE = "exposure"

        private val lazyInstance = lazy { ReporterService() }
        val instance by lazyInstance
    }

    /**
     * A type with no registered listener is ignored.
     */
    fun report(reportType: String, reportInfo: ReportModel) {
        get(reportType)?.onReport(reportInfo)
    }

}
