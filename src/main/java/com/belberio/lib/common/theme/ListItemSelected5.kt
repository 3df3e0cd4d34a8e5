/*
 * Handles a list pick from a MaterialDialog by showing the item text and index through the
 * activity.
 */
package com.belberio.lib.common.theme

import com.afollestad.materialdialogs.MaterialDialog
import com.belberio.lib.common.utils.showToast

internal class ListItemSelected5(private val activity: ThemeDialogActivity) : ((MaterialDialog, Int, CharSequence) -> Unit) {

    override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
        // The dialog argument is unused; only index and text shape the message.
        activity.showToast("Selected item $text at index $index")
    }
}
