/*
 * Groups a post's topics, text and media items, each nullable, for Gson; the field mediaContents
 * reads the key mediaContent.
 */
package com.belberio.lib.common.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PostContent(
    @SerializedName("topics")
    val topics: List<TopicModel>?,

    @SerializedName("textContent")
    val textContent: String?,

    @SerializedName("mediaContent")
    val mediaContents: List<MediaContent>?
): Serializable
