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

/**
 * The backend's answer envelope {code, message, data}; code 200 is success. Failures made on the
 * client (see ApiException) carry the codes of flow/ThrowableMapper: 4000 network, 4080 timeout,
 * 4010 parse, 5000 other.
 */
open class ResponseResult<out T>(
    val code: Int = -1,
    val message: String? = null,
    val data: T? = null
) {
    @get:JvmName("isSuccessValue")
    val isSuccess: Boolean
        get() = code == 200

    fun isSuccess(): Boolean = isSuccess

    @get:JvmName("isNetworkErrorValue")
    val isNetworkError: Boolean
        get() = code == 4000 || code == 4080

    fun isNetworkError(): Boolean = isNetworkError

    fun data(): T? = data

    fun errorMessage(): String = message ?: "code $code"

    override fun toString(): String = "ResponseResult(code=$code, message=$message, data=$data)"
}
