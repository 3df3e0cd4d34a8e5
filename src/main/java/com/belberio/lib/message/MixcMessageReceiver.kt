/*
 * Handles push service callbacks and links them to the message center. A registration id goes to
 * PushServiceHelper. An arriving notification is turned into a MessageInfo for the message
 * provider, its extras are forwarded, and it is recorded. An opened notification is routed by the
 * bizActionUrl in its extras, with a fallback to the message center. That fallback is also reached
 * whenever the opening path does not return early.
 */
package com.belberio.lib.message

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageService
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.network.gson.GsonAccessor
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import java.io.Serializable

class MixcMessageReceiver : JPushMessageService() {
    companion object {}

    override fun onRegister(context: Context?, registrationId: String?) {
        super.onRegister(context, registrationId)
        Logger.log(
            "MsgCenter",
            "onRegister registrationID $registrationId"
        )
        // A null registration id is logged but never forwarded.
        registrationId?.let { PushServiceHelper.instance.notifyRegistrationId(it) }
    }

    override fun getNotification(context: Context?, notification: NotificationMessage?): Notification {
        // Below API 26 (Android O), the notification is built by hand with the app icon as small
        // icon, plus title and content. On newer versions, or when context or notification is
        // null, the notification from super is used.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && context != null && notification != null) {
            // Android version < 26
            NotificationCompat.Builder(
                context,
                notification.notificationChannelId
            )
                .setSmallIcon(context.applicationInfo.icon)
                .setContentTitle(notification.notificationTitle)
                .setContentText(notification.notificationContent)
                .build()
        } else {
            super.getNotification(context, notification)
        }
    }

    private fun openMessageCenter(): Any? {
        // FLAG_ACTIVITY_CLEAR_TOP means that if the message center is already in the task, the
        // activities above it are cleared instead of stacking a new copy.
        return ARouter.getInstance().build("/message/center/go/main").addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP
        ).navigation()
    }

    /**
     * The extras JSON fills the other fields (none when there are no extras). Title and summary
     * always come from the notification itself.
     */
    private fun toMessageInfo(message: NotificationMessage): MessageInfo {
        // Null or empty extras become "{}". This way Gson always parses an object, and the title
        // and summary can then be set on it.
        val messageInfo = GsonAccessor.getSafeGson().fromJson(
            message.notificationExtras?.takeIf { it.isNotEmpty() } ?: "{}",
            MessageInfo::class.java
        )
        messageInfo.msgTitle = message.notificationTitle
        messageInfo.summary = message.notificationContent
        return messageInfo
    }

    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageArrived(context, message)
        Logger.log("MsgCenter", "onNotifyMessageArrived: ${message?.notificationTitle}")
        message?.let {
            (ARouter.getInstance().navigation(IMixcMessageProvider::class.java) as IMixcMessageProvider).also {
                it.addMessage(toMessageInfo(message))
            }
        }
        // Only non-empty extras are forwarded, so an empty string never reaches the helper.
        message?.notificationExtras?.takeIf { it.isNotEmpty() }?.let { PushServiceHelper.instance.notifyNotificationArrived(it) }
        // Runs even when message is null, so the record call receives it as given.
        MessageRecord.instance.recordMessage(message)
    }


    override fun onNotifyMessageOpened(context: Context?, notificationMessage: NotificationMessage?) {
        super.onNotifyMessageOpened(context, notificationMessage)
        Logger.log("MsgCenter", "onNotifyMessageOpened: $notificationMessage")
        notificationMessage?.also { message ->
            message.notificationExtras?.also { extras ->
                runCatching { JSONObject(extras) }.getOrNull()?.run {
                    // optString gives an empty string when the key is missing, so an absent URL is
                    // still passed to the router.
                    val bizActionUrl = optString("bizActionUrl")
                    Logger.log("MsgCenter", "parseBizActionUrl: $bizActionUrl")

                    val msgId = optString("msgId")

                    // The open callback, if one is set, runs before any navigation starts.
                    PushOpenCallback.get()?.invoke()

                    // The message id and type are attached as parameters. On a routing error the
                    // message center opens instead. The bundle hook marks the launch as coming
                    // from push, both as a map and as a plain string.
                    bizActionUrl.toSchemeRouter().withParam("msgId") { msgId }
                        .withParam("msgType") { optString("msgType") }
                        .onError { _, url, _ ->
                            Logger.log("MsgCenter", "open push url: $url")

                            openMessageCenter()
                        }
                        .onBundle { b ->
                            // pre navigate hook
                            b.putSerializable(
                                "appInfo",
                                mapOf("from" to "push") as Serializable
                            )
                            b.putString(
                                "from",
                                "push"
                            )
                        }
                        .start()

                    (ARouter.getInstance()
                        .navigation(IMixcMessageProvider::class.java) as IMixcMessageProvider).also {
                        // A non-null result from collectIn returns here and skips the final
                        // message center navigation.
                        if (it.observeMessageTitle(msgId)
                                .collectIn(CoroutineScope(Dispatchers.IO)) != null
                        ) {
                            return
                        }
                    }
                }
            }
        }
        // This is also reached when the message or its extras are null or not JSON.
        openMessageCenter()

    }
}
