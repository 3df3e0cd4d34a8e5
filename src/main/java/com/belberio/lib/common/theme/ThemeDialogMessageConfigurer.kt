package com.belberio.lib.common.theme

import message.MessageSettings

/**
 * Sets link-click handling and 1.4x line spacing on the dialog message.
 */
internal class ThemeDialogMessageConfigurer(private val activity: ThemeDialogActivity) : Function1<MessageSettings, Unit> {
    override fun invoke(message: MessageSettings) {
        message.setOnLinkClick(LinkClickListener(activity))
        message.setLineSpacing(1.4F)
    }
}
