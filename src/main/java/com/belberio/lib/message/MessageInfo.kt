/*
 * Holds one message as Gson maps it, with each field bound to its JSON key by SerializedName. It
 * is Serializable.
 */
package com.belberio.lib.message

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * msgTitle, readStatus and summary are var, so they can change after parsing. notifyTimeLong and
 * readStatus default to 0 when they are missing.
 */
data class MessageInfo constructor(
    @SerializedName("bizActionUrl") val bizActionUrl: String? = null,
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
) : Serializable
