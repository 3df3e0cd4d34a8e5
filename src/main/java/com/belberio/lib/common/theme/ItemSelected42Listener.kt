/*
 * List-selection callback that ignores the dialog and toasts the chosen item and its index, so
 * item "B" at index 1 shows "Selected item B at index 1".
 */
package com.belberio.lib.common.theme

import com.afollestad.materialdialogs.MaterialDialog
import com.belberio.lib.common.utils.showToast

internal class ItemSelected42Listener(private val activity: ThemeDialogActivity) : Function3<MaterialDialog, Int, CharSequence, Unit> {
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") dialog: MaterialDialog,
        index: Int,
        item: CharSequence
    ) {
        activity.showToast("Selected item $item at index $index")
    }
}
