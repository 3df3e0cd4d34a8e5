/*
 * Serializable pair of a nullable key and value, with no defaults.
 */
package com.belberio.lib.common.model

import java.io.Serializable

data class WebCacheJsSaveModel(
    val key: String?,
    val value: String?
): Serializable
