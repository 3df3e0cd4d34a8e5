/*
 * Dialog callback that ignores its dialog argument and shows the fixed message "On negative"
 * through the activity's showToast.
 */
package com.belberio.lib.common.theme

import com.afollestad.materialdialogs.MaterialDialog
import com.belberio.lib.common.utils.showToast

internal class NegativeButtonListener(private val activity: ThemeDialogActivity)  :((MaterialDialog) -> Unit) {
    override fun invoke(dialog: MaterialDialog) {
        activity.showToast("On negative")
    }
}
