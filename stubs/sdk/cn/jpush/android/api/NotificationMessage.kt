// Stand-in for the JPush SDK's notification message (see JPushInterface): the fields the app reads.
package cn.jpush.android.api

import java.io.Serializable

open class NotificationMessage : Serializable {
    @JvmField var msgId: String? = null
    @JvmField var notificationId: Int = 0
    @JvmField var notificationTitle: String? = null
    @JvmField var notificationContent: String? = null
    @JvmField var notificationExtras: String? = null
    @JvmField var notificationChannelId: String? = null

    override fun toString(): String =
        "NotificationMessage{msgId='$msgId', notificationId=$notificationId, notificationTitle='$notificationTitle', " +
            "notificationContent='$notificationContent', notificationExtras='$notificationExtras', " +
            "notificationChannelId='$notificationChannelId'}"
}
