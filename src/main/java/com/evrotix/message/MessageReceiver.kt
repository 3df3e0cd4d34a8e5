/*
 * Handles the message-arrived broadcast that MessageInitModule registers for. It parses the
 * "payload" extra into MessageInfo. If the app is in the foreground, it posts the message on the
 * event bus; otherwise it relaunches the launcher activity with the message attached.
 */
package com.evrotix.message

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.event.ConsumableEvent
import app.event.EventBus
import com.blankj.utilcode.util.ActivityUtils
import com.belberio.lib.common.service.bean.MessageInfo
import com.belberio.lib.network.gson.GsonAccessor
import com.belberio.lib.utils.Logger

class MessageReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "com.belberio.lib.message.action.MESSAGE_ARRIVED") {
            Logger.e(TAG, "MessageReceiver onReceive")
            val msgInfo = GsonAccessor.getGson()
                .fromJson(intent.getStringExtra("payload"), MessageInfo::class.java)
            if (MessageInitModule.isInForeground())
                EventBus.send("message_receive", ConsumableEvent(value = msgInfo))
            else {
                // NEW_TASK is needed to start an activity from a receiver context. CLEAR_TASK
                // clears any existing task, so the launcher activity starts fresh and receives the
                // message.
                val launchIntent = Intent(Intent.ACTION_MAIN).apply {
                    putExtra(EXTRA_MESSAGE_INFO, msgInfo)
                    addCategory(Intent.CATEGORY_LAUNCHER)
                    setClassName(context, ActivityUtils.getLauncherActivity())
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                context.startActivity(launchIntent)
            }
        }
    }

    companion object {
        private const val TAG = "MessageInitModule"
        /**
         * Extra key under which the launched activity finds the parsed MessageInfo.
         */
        const val EXTRA_MESSAGE_INFO = "messageInfo"
    }
}
