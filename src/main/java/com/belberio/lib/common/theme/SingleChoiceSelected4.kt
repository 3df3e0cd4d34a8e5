/*
 * Reports a single-choice pick by passing its text and index to the activity's showToast helper.
 */
package com.belberio.lib.common.theme

import com.afollestad.materialdialogs.MaterialDialog
import com.belberio.lib.common.utils.showToast

internal class SingleChoiceSelected4(private val activity: ThemeDialogActivity) : ((MaterialDialog, Int, CharSequence) -> Unit) {

    override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
        // Index 3 and text D produce "Selected item D at index 3".
        activity.showToast("Selected item $text at index $index")
    }
}
