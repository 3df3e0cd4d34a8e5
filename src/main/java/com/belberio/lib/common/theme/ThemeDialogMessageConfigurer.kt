/*
 * Configures a dialog's message settings: HTML rendering with a LinkClickListener for link clicks,
 * then line spacing of 1.4.
 */
package com.belberio.lib.common.theme

import com.afollestad.materialdialogs.message.DialogMessageSettings

internal class ThemeDialogMessageConfigurer(private val activity: ThemeDialogActivity) : Function1<DialogMessageSettings, Unit> {
    override fun invoke(message: DialogMessageSettings) {
        message.html(LinkClickListener(activity))
        message.lineSpacing(1.4F)
    }
}
