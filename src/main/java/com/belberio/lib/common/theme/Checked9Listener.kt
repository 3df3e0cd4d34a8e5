/*
 * Callback for a Boolean checked state that toasts "Checked? " followed by true or false.
 */
package com.belberio.lib.common.theme

import com.belberio.lib.common.utils.showToast

internal class Checked9Listener(private val activity: ThemeDialogActivity) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        activity.showToast("Checked? $checked")
    }
}
