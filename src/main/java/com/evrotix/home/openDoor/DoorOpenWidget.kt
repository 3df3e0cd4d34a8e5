package com.evrotix.home.openDoor

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.belberio.evrotix.R

fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
    //构建点击intent
    val intentLaunchMainActivity = Intent(context, DoorOpenActivity::class.java)
    intentLaunchMainActivity.putExtra("page_from", "widget")
    intentLaunchMainActivity.action = Intent.ACTION_VIEW
    // NEW_TASK is needed because the widget starts the activity from outside an activity.
    // CLEAR_TOP removes activities above an existing DoorOpenActivity.
    intentLaunchMainActivity.flags =
        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
    val flags: Int
    // FLAG_IMMUTABLE is required on Android 12 and later. FLAG_UPDATE_CURRENT keeps any earlier
    // PendingIntent with request code 0 and a matching intent valid, so all widgets share it.
    flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    val pendingIntent = PendingIntent.getActivity(context, 0, intentLaunchMainActivity, flags)

    //获取RemoteViews
    val remoteViews = RemoteViews(context.packageName, R.layout.widget_door_open)
    //设置pendingIntent点击事件
    remoteViews.setOnClickPendingIntent(
        R.id.widget_door_open_click_area,
        pendingIntent
    )
    //更新注册的wjet
    appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
}
