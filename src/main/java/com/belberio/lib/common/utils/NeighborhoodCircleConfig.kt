/*
 * Serializable holder for an optional list of community ids.
 */
package com.belberio.lib.common.utils

import java.io.Serializable

data class NeighborhoodCircleConfig(
    val communityIds: List<String>?
): Serializable {
}
