/*
 * Creates the app's notification channel group and one high-importance channel per map entry, on
 * Android 8.0 and later. createChannels builds the group, labelled with the app's name, then uses
 * createChannel to make each channel and drops any null results. getRegistrationId reads the push
 * registration id through the application context.
 */
package com.evrotix.message

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.belberio.lib.message.PushServiceHelper

fun Context.createChannels(channels: Map<String, Int>) {
    // There is no need to create a NotificationChannel on API levels before "O".
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        return
    }

    // The group is created first so that each channel's group id refers to an existing group.
    val notificationManager = getSystemService(NotificationManager::class.java)!!
    notificationManager.createNotificationChannelGroup(
        NotificationChannelGroup(
            "channel_group_mixc_app",
            getString(applicationInfo.labelRes)
        )
    )

    notificationManager.createNotificationChannels(
        channels.mapNotNull { iterator ->
            createChannel(iterator)
        })
}

/**
 * Only the entry's key is used, as the channel id; every channel gets the same display name,
 * group, lights and vibration.
 */
fun createChannel(channel: Map.Entry<String, Int>): NotificationChannel? {
    // Repeats the version check, so calling this on its own below API 26 returns null instead of
    // touching NotificationChannel.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        return null
    }
    val channel2 = NotificationChannel(channel.key, "示例服务通知", NotificationManager.IMPORTANCE_HIGH)
    channel2.group = "channel_group_mixc_app"
    channel2.enableLights(true)
    // Sets whether notification posted to this channel should vibrate.
    channel2.enableVibration(true)

    return channel2
}

fun getRegistrationId(context: Context) =
    PushServiceHelper.instance.getRegistrationId(context.applicationContext);
