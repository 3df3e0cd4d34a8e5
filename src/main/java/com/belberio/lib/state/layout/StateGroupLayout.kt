package com.belberio.lib.state.layout

import android.content.Context
import android.view.View

/**
 * Subclasses must call this protected constructor, which passes the context on to StateLayout.
 */
open class StateGroupLayout<T : View> protected constructor(context: Context) : StateLayout(context) {
    /**
     * Stays null until a caller assigns it.
     */
    var contentView: T? = null
}
