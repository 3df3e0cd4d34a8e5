package com.belberio.lib.state.layout

import android.view.View

/**
 * Subclasses must call this protected constructor, which passes null for all three StateLayout
 * arguments.
 */
class StateGroupLayout<T : View> protected constructor() : StateLayout(null, null, null) {
    /**
     * Stays null until a caller assigns it.
     */
    var contentView: T? = null
}
