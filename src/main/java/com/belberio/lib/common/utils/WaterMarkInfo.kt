/*
 * Holds one place string and is Serializable so it can travel in Intent or Bundle extras.
 */
package com.belberio.lib.common.utils

import java.io.Serializable

data class WaterMarkInfo(private val place: String) : Serializable
