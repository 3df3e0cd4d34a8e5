package com.belberio.lib.common.utils

import java.io.Serializable

/**
 * A single switch item
 */
data class SwitchItem(

    /**
     * Type of the entry
     */
    private val itemType: String,

    /**
     * The id of this item switch
     */
    val identifier: String,

    /* item can be any entity; the actual entity it maps to depends on itemType */
    val item: Any
) : Serializable
