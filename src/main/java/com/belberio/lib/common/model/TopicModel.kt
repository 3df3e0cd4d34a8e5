/*
 * Gson-mapped topic card data: texts, a cover image, a list of avatar URLs and the topic id, each
 * nullable.
 */
package com.belberio.lib.common.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class TopicModel(
    @SerializedName("title")
    val title: String?,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("desc")
    val desc: String?,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("avatarUrls")
    val avatarUrls: List<String>?,
    @SerializedName("topicId")
    val topicId: String?,
) : Serializable
