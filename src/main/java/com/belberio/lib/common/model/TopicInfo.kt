/*
 * Topic entry shown as a pager page, titled by its name and mapped from JSON by Gson.
 */
package com.belberio.lib.common.model

import androidx.annotation.Keep
import com.belberio.lib.page.pager2.data.Pager2Model
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class TopicInfo(
    @SerializedName("topicId")
    val topicId: String?,
    @SerializedName("topicName")
    val topicName: String?,
) : Pager2Model(), Serializable {

    /**
     * The pager title is the topic name and is null when the JSON has no topicName.
     */
    override fun title(): String? = topicName
}
