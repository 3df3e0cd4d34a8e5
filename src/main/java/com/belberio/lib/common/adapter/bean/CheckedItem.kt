/*
 * Serializable wrapper pairing a data item with checked and enabled flags.
 */
package com.belberio.lib.common.adapter.bean

import java.io.Serializable

data class CheckedItem<T>(
    var checked: Boolean = false,
    var enable: Boolean = true,
    var data: T? = null
) : Serializable
