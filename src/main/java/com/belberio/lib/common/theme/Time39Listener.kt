/*
 * Two-argument time callback that ignores the MaterialDialog and toasts the chosen Calendar,
 * formatted by formatTime, with a "Selected time: " prefix through the held activity.
 */
package com.belberio.lib.common.theme

import com.afollestad.materialdialogs.MaterialDialog
import com.belberio.lib.common.utils.formatTime
import com.belberio.lib.common.utils.showToast
import java.util.Calendar

internal class Time39Listener(private val activity: ThemeDialogActivity) : Function2<MaterialDialog, Calendar, Unit> {
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") dialog: MaterialDialog,
        time: Calendar
    ) {
        activity.showToast("Selected time: ${time.formatTime()}")
    }
}
