/*
 * Callback that ignores the MaterialDialog it receives and shows an "onCancel" toast through the
 * held activity.
 */
package com.belberio.lib.common.theme

import com.afollestad.materialdialogs.MaterialDialog
import com.belberio.lib.common.utils.showToast

internal class CancelListener(private val activity: ThemeDialogActivity) : Function1<MaterialDialog, Unit> {
    override fun invoke(it: MaterialDialog) {
        activity.showToast("onCancel")
    }
}
