package com.belberio.lib.page.report

/** What ReporterService hands a card's report to, one listener per report type. */
fun interface ReportListener {
    fun onReport(reportInfo: ReportModel)
}
