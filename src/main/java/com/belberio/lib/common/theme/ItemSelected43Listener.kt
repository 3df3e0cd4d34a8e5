package com.belberio.lib.common.theme

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BasicGridItem
import com.belberio.lib.common.utils.showToast

/**
 * Bottom-sheet selection callback: shows only the title of the BasicGridItem item, together with its index.
 */
internal class ItemSelected43Listener(private val activity: ThemeDialogActivity) : Function3<MaterialDialog, Int, BasicGridItem, Unit> {
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") dialog: MaterialDialog,
        index: Int,
        item: BasicGridItem
    ) {
        activity.showToast("Selected item ${item.title} at index $index")
    }
}
