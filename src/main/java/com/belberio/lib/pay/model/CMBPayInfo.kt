/*
 * Holds an optional CMB mini app id and path; @Keep preserves it.
 */
package com.belberio.lib.pay.model

import androidx.annotation.Keep

@Keep
data class CMBPayInfo(
    val cmbMiniAppId: String?,
    val cmbMiniPath: String?
)
