/*
 * Serializable holder for an optional key that defaults to null.
 */
package com.belberio.lib.common.model

import java.io.Serializable

data class WebCacheJsFetchModel(
    val key: String? = null
): Serializable
