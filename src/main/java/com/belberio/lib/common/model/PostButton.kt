/*
 * Describes a post action button as mapped by Gson; the constructor defaults give an empty prompt
 * and zero count and status.
 */
package com.belberio.lib.common.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PostButton(
    @SerializedName("buttonCode")
    val buttonCode: Int,

    @SerializedName("buttonPrompt")
    val buttonPrompt: String? = "",

    @SerializedName("buttonCount")
    val buttonCount: Int = 0,

    @SerializedName("buttonStatus")
    val buttonStatus: Int = 0
): Serializable
