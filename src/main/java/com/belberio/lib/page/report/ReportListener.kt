package com.belberio.lib.page.report

/**
 * Sends one report (a click, an exposure) of a card to an analytics service.
 */
fun interface ReportListener {
    fun onReport(reportInfo: ReportModel)
}
