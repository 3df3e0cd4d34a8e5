/*
 * Carries the context, provider and mode of one request. error() builds a PageError that uses mode
 * as its requestMode, with responseMode defaulting to 1.
 */
package com.belberio.lib.page.data

import androidx.annotation.Keep
import com.belberio.lib.page.group.CardGroupAdapter

@Keep
data class PageParam(
    val pageContext: PageContext,
    val dataProvider: PageDataProvider<out CardGroupAdapter>,
    val mode: Int
) {
    fun error(code: Int, message: String, responseMode: Int= 1, e: Throwable? = null): PageError {
        return PageError(code, message, mode,responseMode,e)
    }
}
