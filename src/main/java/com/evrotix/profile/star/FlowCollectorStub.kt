/*
 * Collects a flow while discarding every value, since emit does nothing.
 */
package com.evrotix.profile.star

import kotlinx.coroutines.flow.FlowCollector

class FlowCollectorStub<T> : FlowCollector<T> {
  override suspend fun emit(value: T) {
  }
}
