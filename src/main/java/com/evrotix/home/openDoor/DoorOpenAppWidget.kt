/*
 * Home-screen widget provider that handles each update broadcast by passing every widget ID it
 * receives to updateWidget; enabling and disabling do nothing.
 */
package com.evrotix.home.openDoor

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context

class DoorOpenAppWidget : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            // An empty appWidgetIds array means no updateWidget calls are made.
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onEnabled(context: Context) {
    }

    override fun onDisabled(context: Context) {
    }
}
