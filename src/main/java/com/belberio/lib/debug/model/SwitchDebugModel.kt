/*
 * Debug entry with a mutable on/off flag; as a data class, its equality also compares the action
 * lambda.
 */
package com.belberio.lib.debug.model

import androidx.fragment.app.Fragment

data class SwitchDebugModel(
    override val name: String,
    var isEnable: Boolean,
    override val action: (Fragment, DebugModel) -> Unit,
) : DebugModel(name, action)
