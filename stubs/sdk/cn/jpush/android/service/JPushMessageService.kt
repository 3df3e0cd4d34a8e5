// Stand-in for the JPush SDK's callback service (see cn.jpush.android.api.JPushInterface): the callbacks the
// app overrides, and the notification the SDK would show for a message.
package cn.jpush.android.service

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import cn.jpush.android.api.NotificationMessage

abstract class JPushMessageService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    open fun onRegister(context: Context?, registrationId: String?) {}

    open fun getNotification(context: Context?, message: NotificationMessage?): Notification =
        if (context == null) Notification()
        else NotificationCompat.Builder(context, message?.notificationChannelId ?: "default")
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(message?.notificationTitle)
            .setContentText(message?.notificationContent)
            .build()

    open fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {}

    open fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {}
}
