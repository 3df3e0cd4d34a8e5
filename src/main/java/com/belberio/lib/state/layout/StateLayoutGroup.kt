/*
 * Finds a child StateLayout by StateIds.stateLayout and exposes it and its controller; both
 * lookups run once on first access and cache even a null result.
 */
package com.belberio.lib.state.layout

import android.widget.FrameLayout

import com.belberio.lib.state.StateIds
import com.belberio.lib.state.StateLiveController

class StateLayoutGroup protected constructor() : FrameLayout(null) {

  private val stateLayoutLazy: StateLayout? by lazy {
    this.findViewById<StateLayout>(StateIds.stateLayout)
  }

  private val viewModelLazy: StateLiveController? by lazy {
    getStateLayout()?.viewModel
  }

  fun getStateLayout() = stateLayoutLazy

  fun getViewModel() = viewModelLazy
}
