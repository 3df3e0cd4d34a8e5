package com.belberio.lib.network

import com.belberio.lib.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Any Throwable, coroutine cancellation included, becomes an error result instead of propagating.
 */
suspend fun apiCall(call: suspend CoroutineScope.() -> ResponseResult<Any>): ResponseResult<Any> = coroutineScope {
    try {
        call.invoke(this)
    } catch (t: Throwable) {
        Logger.logThrowable("apiCall", "request error", t)
        ApiException.from(t).toResult()
    }
}
