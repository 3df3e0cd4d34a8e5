// Stand-in for the JPush push channel (see JPushInterface), the part of the SDK that a notification sent to this
// device goes through: it hands the notification to the app's message service and shows it; a tap on it is handed
// on the same way. There is no push server: the caller plays it.
package cn.jpush.android.api

import android.app.NotificationManager
import android.content.Context

object JPushChannel {
    /** A notification arrives: the app's service is told, then the notification it builds is shown. */
    @JvmStatic
    fun deliver(context: Context, message: NotificationMessage) {
        val service = JPushInterface.messageService(context) ?: return
        service.onNotifyMessageArrived(context, message)
        context.getSystemService(NotificationManager::class.java)!!
            .notify(message.notificationId, service.getNotification(context, message))
    }

    /** The user taps the shown notification. */
    @JvmStatic
    fun open(context: Context, message: NotificationMessage) {
        JPushInterface.messageService(context)?.onNotifyMessageOpened(context, message)
    }
}
