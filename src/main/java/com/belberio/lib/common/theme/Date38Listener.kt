/*
 * Two-argument date callback that ignores the MaterialDialog and toasts the chosen Calendar,
 * formatted by formatDate, with a "Selected date: " prefix through the held activity.
 */
package com.belberio.lib.common.theme

import com.afollestad.materialdialogs.MaterialDialog
import com.belberio.lib.common.utils.formatDate
import com.belberio.lib.common.utils.showToast
import java.util.Calendar

internal class Date38Listener(private val activity: ThemeDialogActivity) : Function2<MaterialDialog, Calendar, Unit> {
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") dialog: MaterialDialog,
        date: Calendar
    ) {
        activity.showToast("Selected date: ${date.formatDate()}")
    }
}
