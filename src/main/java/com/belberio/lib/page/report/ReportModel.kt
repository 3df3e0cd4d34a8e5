/*
 * Gson-mapped report data whose two report methods pass the model itself to the shared
 * ReporterService under the click or exposure type.
 */
package com.belberio.lib.page.report

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class ReportModel(
    @SerializedName("params") val params: HashMap<String, String>? = null,
    @SerializedName("eventIds") val eventIds: EventIds? = null,
    @SerializedName("") val id: String? = null
) {
    fun reportClick() = ReporterService.instance.report(ReporterService.CLICK, this)

    fun reportExposure() = ReporterService.instance.report(ReporterService.EXPOSURE, this)
}
