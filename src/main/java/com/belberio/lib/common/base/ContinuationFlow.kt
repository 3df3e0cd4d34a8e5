/*
 * A flow collector whose emit accepts any value and ignores it.
 */
package com.belberio.lib.common.base

import kotlinx.coroutines.flow.FlowCollector

class ContinuationFlow<T> : FlowCollector<T> {
    override suspend fun emit(value: T) {

    }

}
