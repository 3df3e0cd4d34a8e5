/*
 * Callback that ignores the MaterialDialog it receives and shows an "onPreShow" toast through the
 * held activity.
 */
package com.belberio.lib.common.theme

import com.afollestad.materialdialogs.MaterialDialog
import com.belberio.lib.common.utils.showToast

internal class PreShowListener(private val activity: ThemeDialogActivity) : Function1<MaterialDialog, Unit> {
    override fun invoke(it: MaterialDialog) {
        activity.showToast("onPreShow")
    }
}
