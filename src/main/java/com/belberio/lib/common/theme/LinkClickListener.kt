/*
 * Callback for a clicked link string that toasts it after a "Clicked link: " prefix.
 */
package com.belberio.lib.common.theme

import com.belberio.lib.common.utils.showToast

internal class LinkClickListener(private val activity: ThemeDialogActivity) : Function1<String, Unit> {
    override fun invoke(link: String) {
        activity.showToast("Clicked link: $link")
    }
}
