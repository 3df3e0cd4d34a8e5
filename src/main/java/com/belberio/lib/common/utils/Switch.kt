package com.belberio.lib.common.utils

import java.io.Serializable

/**
 * Switch configuration with fixed and unfixed items
 */
data class Switch(

    private val fixedItems: List<SwitchItem>?,

    val unfixedItems: List<SwitchItem>?
) : Serializable
