/*
 * Dialog list callback that ignores the dialog and reports the picked text and position via the
 * activity.
 */
package com.belberio.lib.common.theme

import com.afollestad.materialdialogs.MaterialDialog
import com.belberio.lib.common.utils.showToast

internal class ListItemSelected2(private val activity: ThemeDialogActivity) : ((MaterialDialog, Int, CharSequence) -> Unit) {

    override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
        // For index 0 and text A, the message is "Selected item A at index 0".
        activity.showToast("Selected item $text at index $index")
    }
}
