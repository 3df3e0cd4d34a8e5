package com.evrotix.home.view.adapter

/**
 * Exposure callback of the home activity cards: onExposure runs once a card counts as seen.
 */
interface ExposureCallback : com.belberio.lib.report.ExposureCallback {
    fun onExposure()
}
