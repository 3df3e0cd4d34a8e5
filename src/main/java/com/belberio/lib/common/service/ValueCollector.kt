/*
 * Flow collector whose emit takes each value and leaves it unused.
 */
package com.belberio.lib.common.service

import kotlinx.coroutines.flow.FlowCollector

class ValueCollector<T> : FlowCollector<T> {
    override suspend fun emit(value: T) {
    }
}
