/*
 * Reports a Boolean checked state through the activity's showToast, so true shows "Checked? true".
 */
package com.belberio.lib.common.theme

import com.belberio.lib.common.utils.showToast

internal class ListRememberToggled(private val activity: ThemeDialogActivity) : ((Boolean) -> Unit) {

    override fun invoke(checked: Boolean) {
        activity.showToast("Checked? $checked")
    }
}
