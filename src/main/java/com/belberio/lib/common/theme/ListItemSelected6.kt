/*
 * Dialog list callback that reports the selected text and its position through the activity's
 * showToast helper.
 */
package com.belberio.lib.common.theme

import com.afollestad.materialdialogs.MaterialDialog
import com.belberio.lib.common.utils.showToast

internal class ListItemSelected6(private val activity: ThemeDialogActivity) : ((MaterialDialog, Int, CharSequence) -> Unit) {

    override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
        // Index 3 with text D yields "Selected item D at index 3".
        activity.showToast("Selected item $text at index $index")
    }
}
