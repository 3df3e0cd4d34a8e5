/*
 * Process-wide page event bus, reached through one companion instance. Callers post with send or
 * event. Each event is routed by its type to one of two shared flows and emitted from a coroutine,
 * and listeners collect primaryEvents or secondaryEvents. Events of any other type are dropped.
 */
package com.belberio.lib.common.page

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PageContainerEvent {
  companion object {
    private val instance = PageContainerEvent()

    @JvmStatic
    fun getInstance(): PageContainerEvent {
      return instance
    }
  }

  private val scope = MainScope()
  /**
   * With default settings there is no replay and no buffer, so emit waits for current collectors
   * and an event sent while none are collecting is lost.
   */
  private val primaryFlow: MutableSharedFlow<PageEvent> = MutableSharedFlow()
  private val secondaryFlow: MutableSharedFlow<PageEvent> = MutableSharedFlow()

  fun send(value: Int, extra: Int = 0) {
    event(PageEvent(value = value, extra = extra))
  }

  fun event(event: PageEvent) {
    // Types 0 and 3 go to the primary flow, type 1 to the secondary one; others are dropped
    val flow = when (event.type) {
      0, 3 -> primaryFlow
      1 -> secondaryFlow
      else -> null
    }
    if (flow == null) {
      return
    }
    // An event that carries its own scope is emitted there, so cancelling that scope also cancels
    // its pending emit.
    val eventScope = event.scope ?: scope
    eventScope.launch {
      flow.emit(event)
    }
  }

  fun primaryEvents(): SharedFlow<PageEvent> {
    return primaryFlow.asSharedFlow()
  }

  fun secondaryEvents(): SharedFlow<PageEvent> {
    return secondaryFlow.asSharedFlow()
  }
}
