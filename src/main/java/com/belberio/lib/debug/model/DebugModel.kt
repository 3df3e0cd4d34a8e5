/*
 * Describes a named debug entry whose action receives the hosting Fragment and the entry itself.
 */
package com.belberio.lib.debug.model

import androidx.fragment.app.Fragment

open class DebugModel(
    open val name: String,
    open val action: (Fragment, DebugModel) -> Unit,
)
