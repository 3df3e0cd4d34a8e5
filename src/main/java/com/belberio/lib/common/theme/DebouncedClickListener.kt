/*
 * Adapts a no-argument function to a Button callback: the Button is ignored and the function runs
 * on every invoke.
 */
package com.belberio.lib.common.theme

import android.widget.Button

internal class DebouncedClickListener(private val click: Function0<Unit>) : Function1<Button, Unit> {
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") button: Button
    ) {
        click()
    }
}
