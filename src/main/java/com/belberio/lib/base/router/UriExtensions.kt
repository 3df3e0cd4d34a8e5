/*
 * Small Uri readers shared by the router; the query values they return are already decoded by
 * getQueryParameter.
 */
package com.belberio.lib.base.router

import android.net.Uri
import android.os.Bundle

internal val HTTP_SCHEMES = listOf("http", "https")

internal fun Uri.hasQueryParam(name: String): Boolean {
    val param = getQueryParameter(name)
    // An empty value counts as absent, so jump_url= fails the required-parameter checks.
    return param != null && param.isNotEmpty()
}

internal fun Uri.isHttpScheme(): Boolean {
    return scheme?.lowercase() in HTTP_SCHEMES
}

/**
 * jump_url在路由参数中，要decode，**先编码后解码**
 */
internal fun Uri.getJumpUrl() = getQueryParameter("jump_url")

internal fun Uri.getId(): String? {
    return getQueryParameter("id")
}

internal fun Uri.getMiniAppType(): Int {
    // A missing or non-numeric miniAppType yields 0; for example, miniAppType=abc gives 0.
    return getQueryParameter("miniAppType")?.let {
        try {
            it.toInt()
        } catch (e: Exception) {
            0
        }
    } ?: 0
}

internal fun Uri.toBundle(): Bundle {
    // Copies each query parameter as a string extra; for repeated names only the first value is
    // kept.
    return Bundle().also { bundle ->
        queryParameterNames.forEach { name ->
            getQueryParameter(name)?.let { value ->
                bundle.putString(
                    name,
                    value
                )
            }
        }
    }
}

internal fun Uri.getTitle(): String? {
    return getQueryParameter("title")
}
