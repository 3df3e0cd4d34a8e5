/*
 * Serializable status payload; prompt and icon are both optional and default to null.
 */
package com.belberio.lib.common.card

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class StatusModel(val prompt: String? = null, val icon: String? = null) : Serializable
