/*
 * Lets a scan session pass through each state once, using compare-and-set so that concurrent
 * callers cannot both win the same transition. Transitions never emit by themselves; the current
 * state reaches observers only when syncTo is called.
 */
package com.belberio.lib.common.scan

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

// Scan state advances 0 -> 1 -> 2 -> 3, each step only from the previous state.
class ScanStateMachine {

  private val stateFlow = MutableSharedFlow<Int>()

  private val counter = AtomicInteger(0)

  private val scope = MainScope()

  fun beginScan(): Boolean {
    return counter.compareAndSet(0, 1)
  }

  fun markDecoded(): Boolean {
    return counter.compareAndSet(1, 2)
  }

  fun markCompleted(): Boolean {
    return counter.compareAndSet(2, 3)
  }

  fun reset() {
    counter.set(0)
  }

  fun syncTo() {
    // The counter is read when the coroutine runs on the main thread, not when syncTo is called,
    // so a transition made in between is what gets emitted.
    scope.launch {
      stateFlow.emit(counter.get())
    }
  }

  fun asFlow(): SharedFlow<Int> {
    return stateFlow.asSharedFlow()
  }

  override fun toString(): String {
    return "当前scan状态为： ${counter.get()}"
  }

}
