/*
 * Reports a multi-choice pick by joining the selected texts and indices and showing the result
 * through the activity.
 */
package com.belberio.lib.common.theme

import com.afollestad.materialdialogs.MaterialDialog
import com.belberio.lib.common.utils.showToast

internal class MultiChoiceSelected3(private val activity: ThemeDialogActivity) : ((MaterialDialog, IntArray, List<CharSequence>) -> Unit) {

    override fun invoke(dialog: MaterialDialog, indices: IntArray, text: List<CharSequence>) {
        // The dialog argument is unused; both lists are joined with ", ", and empty ones print as
        // nothing.
        activity.showToast("Selected items ${text.joinToString()} at indices ${indices.joinToString()}")
    }
}
