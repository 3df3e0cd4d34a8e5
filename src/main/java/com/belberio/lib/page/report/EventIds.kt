/*
 * Gson-mapped pair of optional event ids for click and exposure reporting.
 */
package com.belberio.lib.page.report

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EventIds(
    @SerializedName("click") val click: String? = null,
    @SerializedName("exposure") val exposure: String? = null
)
