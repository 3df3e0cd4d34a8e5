/*
 * Runs a block at most once, on the first call whose condition is true. compareAndSet lets only
 * one thread win.
 */
package com.belberio.lib.common.utils

import java.util.concurrent.atomic.AtomicBoolean

class OnceInitializer {
    private val initialized = AtomicBoolean(false)

    fun runOnce(condition: Boolean, initFunc: () -> Unit) {
        if (condition && initialized.compareAndSet(false, true)) {
            initFunc.invoke()
        }
    }
}
