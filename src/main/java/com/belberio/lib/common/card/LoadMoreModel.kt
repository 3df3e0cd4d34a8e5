/*
 * Serializable payload holding the prompt a load-more card displays.
 */
package com.belberio.lib.common.card

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LoadMoreModel(val prompt: String) : Serializable
