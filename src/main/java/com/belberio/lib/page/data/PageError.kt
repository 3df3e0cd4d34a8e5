/*
 * Describes a failed page request, including the mode of that request.
 */
package com.belberio.lib.page.data

import androidx.annotation.Keep

@Keep
data class PageError(val code: Int, val message: String, val requestMode: Int, val responseMode: Int,val  e: Throwable?)
