/*
 * Handles a MaterialDialog multi-choice result, listing the selected texts and their positions via
 * the activity's showToast.
 */
package com.belberio.lib.common.theme

import com.afollestad.materialdialogs.MaterialDialog
import com.belberio.lib.common.utils.showToast

internal class MultiChoiceSelected4(private val activity: ThemeDialogActivity) : ((MaterialDialog, IntArray, List<CharSequence>) -> Unit) {

    override fun invoke(dialog: MaterialDialog, indices: IntArray, text: List<CharSequence>) {
        // Indices [1, 3] with texts B, D produce "Selected items B, D at indices 1, 3".
        activity.showToast("Selected items ${text.joinToString()} at indices ${indices.joinToString()}")
    }
}
