/*
 * Handles a MaterialDialog single-choice pick by showing the chosen text and index through the
 * activity.
 */
package com.belberio.lib.common.theme

import com.afollestad.materialdialogs.MaterialDialog
import com.belberio.lib.common.utils.showToast

internal class SingleChoiceSelected1(private val activity: ThemeDialogActivity) : ((MaterialDialog, Int, CharSequence) -> Unit) {

    override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
        // Index 0 with text A shows "Selected item A at index 0".
        activity.showToast("Selected item $text at index $index")
    }
}
