/*
 * Passes each emitted value to a suspend lambda; unlike DataFlow, T may be nullable.
 */
package com.belberio.lib.common.network

import kotlinx.coroutines.flow.FlowCollector

class ResultFlow<T>(
    private val block: suspend (T) -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        block(value)
    }
}
