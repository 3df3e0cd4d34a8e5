/*
 * Handles push notifications. An arriving notification is turned into a MessageInfo and posted to
 * the message service. An opened one is routed by its bizActionUrl extra. When the extras are
 * missing or are not valid JSON, or when the router reports an error, the user is sent to the
 * message center path instead.
 */
package com.belberio.lib.message

import android.content.Context
import android.content.Intent
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.belberio.lib.base.service.IMessageService
import com.belberio.lib.base.service.bean.MessageInfo
import com.belberio.lib.common.router.createRouter
import com.belberio.lib.utils.Logger
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

class EvroTixMessageReceiver : JPushMessageReceiver() {
    companion object {
        private const val LOG_TAG = "MessageCenter"
    }

    private fun openMessageCenter(): Any? {
        // 跳转至消息页面
        return z1.a.c().a("/message/center/go/main")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation()
    }

    /**
     * Null or blank extras parse as an empty object, so Gson still yields an instance; title and
     * summary always come from the notification itself.
     */
    private fun parseMessageInfo(message: NotificationMessage): MessageInfo {
        return Gson().fromJson(
            message.notificationExtras?.takeIf { it.isNotBlank() } ?: "{}",
            MessageInfo::class.java
        ).apply {
            msgTitle = message.notificationTitle
            summary = message.notificationContent
        }
    }

    override fun onNotifyMessageArrived(p0: Context?, message: NotificationMessage?) {
        super.onNotifyMessageArrived(p0, message)
        Logger.b(LOG_TAG, "onNotifyMessageArrived: " + message)
        // A null message is logged but not posted.
        message ?: return
        (z1.a.c().g(IMessageService::class.java) as IMessageService).postMessage(
            parseMessageInfo(message)
        )
    }

    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageOpened(context, message)
        Logger.b(LOG_TAG, "onNotifyMessageOpened: $message")
        message ?: let {
            openMessageCenter()
            return
        }
        message.notificationExtras ?: let {
            openMessageCenter()
            return
        }
        // 跳转至详情页面
        val obj = try {
            JSONObject(message.notificationExtras)
        } catch (e: JSONException) {
            openMessageCenter()
            return
        }

        // optString gives an empty string when the key is absent, and that empty value is still
        // handed to the router.
        val bizActionUrl = obj.optString("bizActionUrl")
        Logger.b(LOG_TAG, "parseBizActionUrl: $bizActionUrl")
        // The router can read msgId from the extras through this creator; the error handler's
        // message parameter shadows the outer notification.
        createRouter(bizActionUrl).registerCreator("msgId") { _ -> obj.optString("msgId") }
            .setErrorHandler { _, message, _ ->
                Logger.b(LOG_TAG, message)
                openMessageCenter()
            }
            .start()
    }

    override fun onRegister(context: Context?, registrationId: String?) {
        super.onRegister(context, registrationId)
        Logger.b(LOG_TAG, "onRegister registrationID $registrationId")
    }
}
