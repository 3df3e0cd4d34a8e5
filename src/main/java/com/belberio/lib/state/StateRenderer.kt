package com.belberio.lib.state

import android.view.View

/**
 * Draws one state (by its status) into the state page of a [StateViewHolder].
 */
interface StateRenderer {
    fun render(viewHolder: StateViewHolder, stateInfo: StateInfo, listener: View.OnClickListener?)
}
