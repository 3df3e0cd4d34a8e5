/*
 * Extension that installs a LongPressTouchListener with the given delay and callback, replacing
 * any earlier touch listener.
 */
package com.evrotix.profile.about

import android.view.View

internal fun View.setOnLongPressListener(
    longPressTime: Long,
    longClickListener: () -> Unit) {
    setOnTouchListener(
        LongPressTouchListener(
            longPressTime = longPressTime,
            longClickListener = longClickListener
        )
    )
}
