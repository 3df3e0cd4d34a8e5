/*
 * Flow collector whose emit receives each value and does nothing with it.
 */
package com.belberio.lib.common.service

import kotlinx.coroutines.flow.FlowCollector

class ResultCollector<T> : FlowCollector<T> {
    override suspend fun emit(value: T) {
    }
}
