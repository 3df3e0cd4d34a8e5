package com.belberio.lib.common.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs only the last of the actions handed in within delayMillis of each other, delayMillis after it.
 */
class Debouncer(private val delayMillis: Long) {
    private var job: Job? = null

    fun debounce(scope: CoroutineScope, action: suspend () -> Unit) {
        job?.cancel()
        job = scope.launch {
            delay(delayMillis)
            action()
        }
    }
}
