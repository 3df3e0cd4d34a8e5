/*
 * Builds the intent for the system page of this app's notification settings and starts it from the
 * application context.
 */
package app.util

import android.content.Intent
import android.provider.Settings
import com.blankj.utilcode.util.Utils

/**
 * Opens the system page of this app's notification settings.
 */
object NotificationSettingUtil {
    fun openNotificationSetting() {
        val app = Utils.getApp()
        // NEW_TASK is needed because the start comes from the application context, not an
        // activity.
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, app.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        app.startActivity(intent)
    }
}
