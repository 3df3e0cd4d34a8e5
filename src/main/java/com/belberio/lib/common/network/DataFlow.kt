/*
 * Wraps a suspend lambda as a FlowCollector that passes each emitted non-null value to it.
 */
package com.belberio.lib.common.network

import kotlinx.coroutines.flow.FlowCollector

class DataFlow<T : Any>(private val block: suspend (T) -> Unit) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        block(value)
    }
}
