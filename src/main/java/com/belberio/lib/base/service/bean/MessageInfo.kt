package com.belberio.lib.base.service.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 消息数据
 *
 */

data class MessageInfo(
        /**
         * 业务的跳转链接
         */
        @SerializedName("bizActionUrl") val bizActionUrl: String? = null,

        @SerializedName("communityId") val communityId: String? = null,

        /**
         * 消息id
         */
        @SerializedName("msgId") val msgId: String? = null,

        /**
         * 消息标题
         */
        @SerializedName("msgTitle") var msgTitle: String? = null,

        /**
         * 消息内容
         */
        @SerializedName("msgContent") val msgContent: String? = null,

        /**
         * 消息类型
         */
        @SerializedName("msgType") val msgType: Int? = null,

        /**
         * 发送时间
         */
        @SerializedName("notifyTimeLong") val notifyTimeLong: Long = 0,

        /**
         * 0未读；1已读
         */
        @SerializedName("readStatus") var readStatus: Int = 0,

        /**
         * 消息摘要
         */
        @SerializedName("summary") var summary: String? = null
) : Serializable
