/*
 * Gson-parsed payload that maps each channel key to its share info.
 */
package com.belberio.lib.common.share.jsb

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class JSBShareModel(
    @SerializedName("sources")
    val sources: Map<String, JSBShareInfo>,
)
