/*
 * Text-input callback that ignores the dialog and toasts the entered text after an "Input: "
 * prefix, so "abc" shows "Input: abc".
 */
package com.belberio.lib.common.theme

import com.afollestad.materialdialogs.MaterialDialog
import com.belberio.lib.common.utils.showToast

internal class Input33Listener(private val activity: ThemeDialogActivity) : Function2<MaterialDialog, CharSequence, Unit> {
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") dialog: MaterialDialog,
        input: CharSequence
    ) {
        activity.showToast("Input: $input")
    }
}
