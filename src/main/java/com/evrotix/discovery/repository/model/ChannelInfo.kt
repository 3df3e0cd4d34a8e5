/*
 * Gson-mapped channel entry that serves as a pager model titled by its name.
 */
package com.evrotix.discovery.repository.model

import androidx.annotation.Keep
import com.belberio.lib.page.pager2.data.Pager2Model
import com.google.gson.annotations.SerializedName

/**
 * 频道
 */
@Keep
data class ChannelInfo(
    @SerializedName("channelId")
    val channelId: String?,
    @SerializedName("channelName")
    val channelName: String?,
    @SerializedName("pageContext")
    val pageContext: HashMap<String, Any?>?,
) : Pager2Model() {
    /**
     * A null channelName gives a null title.
     */
    override fun title(): String? {
        return channelName
    }
}
