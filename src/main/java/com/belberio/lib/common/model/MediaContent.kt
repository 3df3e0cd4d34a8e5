package com.belberio.lib.common.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One media item of a post: its URL (or OSS key) and its kind (the image list shows types 1 and 3).
 */
@Keep
data class MediaContent(
    @SerializedName("url")
    val url: String?,
    @SerializedName("type")
    val type: Int?,
) : Serializable
