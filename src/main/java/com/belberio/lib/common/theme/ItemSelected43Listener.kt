package com.belberio.lib.common.theme

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.a_2
import com.belberio.lib.common.utils.showToast

/**
 * Bottom-sheet selection callback: shows only the title of the a_2 item, together with its index.
 */
internal class ItemSelected43Listener(private val activity: ThemeDialogActivity) : Function3<MaterialDialog, Int, a_2, Unit> {
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") dialog: MaterialDialog,
        index: Int,
        item: a_2
    ) {
        activity.showToast("Selected item ${item.title} at index $index")
    }
}
