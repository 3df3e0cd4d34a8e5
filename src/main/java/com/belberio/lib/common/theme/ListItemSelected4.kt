/*
 * Reports a MaterialDialog list selection by passing its text and index to the activity's
 * showToast helper.
 */
package com.belberio.lib.common.theme

import com.afollestad.materialdialogs.MaterialDialog
import com.belberio.lib.common.utils.showToast

internal class ListItemSelected4(private val activity: ThemeDialogActivity) : ((MaterialDialog, Int, CharSequence) -> Unit) {

    override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
        // Index 1 and text Blue produce "Selected item Blue at index 1".
        activity.showToast("Selected item $text at index $index")
    }
}
