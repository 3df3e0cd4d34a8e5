package com.belberio.lib.state

import android.view.ViewGroup

/**
 * Makes the state page of a state container.
 */
interface StateController {
    fun setKey(key: String?) {}

    fun showMessage(message: String) {}

    fun createViewHolder(parent: ViewGroup, stateViewType: Int): StateViewHolder
}
