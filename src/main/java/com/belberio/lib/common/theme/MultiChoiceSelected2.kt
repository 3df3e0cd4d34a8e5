/*
 * Turns a MaterialDialog multi-choice selection into one message listing the chosen texts and
 * their indices.
 */
package com.belberio.lib.common.theme

import com.afollestad.materialdialogs.MaterialDialog
import com.belberio.lib.common.utils.showToast

internal class MultiChoiceSelected2(private val activity: ThemeDialogActivity) : ((MaterialDialog, IntArray, List<CharSequence>) -> Unit) {

    override fun invoke(dialog: MaterialDialog, indices: IntArray, text: List<CharSequence>) {
        // Texts A and C at indices 0 and 2 give "Selected items A, C at indices 0, 2".
        activity.showToast("Selected items ${text.joinToString()} at indices ${indices.joinToString()}")
    }
}
