/*
 * Two-argument callback that ignores the MaterialDialog and toasts the chosen Calendar, formatted
 * by formatDateTime, with a "Selected date/time: " prefix through the held activity.
 */
package com.belberio.lib.common.theme

import com.afollestad.materialdialogs.MaterialDialog
import com.belberio.lib.common.utils.formatDateTime
import com.belberio.lib.common.utils.showToast
import java.util.Calendar

internal class DateTime40Listener(private val activity: ThemeDialogActivity) : Function2<MaterialDialog, Calendar, Unit> {
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") dialog: MaterialDialog,
        dateTime: Calendar
    ) {
        activity.showToast("Selected date/time: ${dateTime.formatDateTime()}")
    }
}
