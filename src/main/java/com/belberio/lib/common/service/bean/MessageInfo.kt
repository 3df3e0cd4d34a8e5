/*
 * Holds one message record that Gson fills from JSON keys of the same names. It is Serializable so
 * it can be passed whole between components. Title, read status and summary are var, so they can
 * be changed after parsing.
 */
package com.belberio.lib.common.service.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MessageInfo(
    @SerializedName("bizActionUrl")
    val bizActionUrl: String? = null,
    @SerializedName("communityId")
    private val communityId: String? = null,
    @SerializedName("msgId")
    val msgId: String? = null,
    @SerializedName("msgTitle")
    var msgTitle: String? = null,
    @SerializedName("msgContent")
    val msgContent: String? = null,
    @SerializedName("msgType")
    val msgType: Int? = null,
    @SerializedName("notifyTimeLong")
    val notifyTimeLong: Long = 0L,
    @SerializedName("readStatus")
    var readStatus: Int = 0,
    @SerializedName("summary")
    var summary: String? = null
) : Serializable {
}
