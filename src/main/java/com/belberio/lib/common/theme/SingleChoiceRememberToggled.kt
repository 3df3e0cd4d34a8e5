/*
 * Shows the Boolean it receives through the activity, so false produces "Checked? false".
 */
package com.belberio.lib.common.theme

import com.belberio.lib.common.utils.showToast

internal class SingleChoiceRememberToggled(private val activity: ThemeDialogActivity) : ((Boolean) -> Unit) {

    override fun invoke(checked: Boolean) {
        activity.showToast("Checked? $checked")
    }
}
