// Stand-in for the JPush SDK's callback receiver (see cn.jpush.android.api.JPushInterface): the callbacks the
// app overrides; they do nothing by themselves.
package cn.jpush.android.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cn.jpush.android.api.NotificationMessage

abstract class JPushMessageReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {}

    open fun onRegister(context: Context?, registrationId: String?) {}

    open fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {}

    open fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {}
}
