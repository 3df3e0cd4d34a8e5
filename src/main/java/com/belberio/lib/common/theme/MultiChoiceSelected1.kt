/*
 * Handles a MaterialDialog multi-choice result by joining the chosen texts and indices into one
 * message for the activity.
 */
package com.belberio.lib.common.theme

import com.afollestad.materialdialogs.MaterialDialog
import com.belberio.lib.common.utils.showToast

internal class MultiChoiceSelected1(private val activity: ThemeDialogActivity) : ((MaterialDialog, IntArray, List<CharSequence>) -> Unit) {

    override fun invoke(dialog: MaterialDialog, indices: IntArray, text: List<CharSequence>) {
        // With joinToString's default ", " separator, indices [0, 2] become "0, 2"; an empty
        // selection leaves both parts blank.
        activity.showToast("Selected items ${text.joinToString()} at indices ${indices.joinToString()}")
    }
}
