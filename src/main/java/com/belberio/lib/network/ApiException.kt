/*
 * from turns any Throwable into this type and returns an existing ApiException unchanged. Every
 * alias in the companion and the error, toResult and toResponse accessors lead to from or
 * toResponseResult.
 */
package com.belberio.lib.network

import com.belberio.lib.network.flow.toErrorResponse

/**
 * A failed request as a result: code and message come from flow/ThrowableMapper.
 */
class ApiException(val code: Int, override val message: String, cause: Throwable? = null) : RuntimeException(message, cause) {

    companion object {
        @JvmStatic
        fun from(t: Throwable): ApiException {
            if (t is ApiException) return t
            val response = t.toErrorResponse<Any>()
            // The message is the error body text if present, otherwise the throwable's message,
            // otherwise empty. string() consumes that body.
            return ApiException(response.code(), response.errorBody()?.string() ?: t.message.orEmpty(), t)
        }

        // The other names its callers use for from().
        @JvmStatic fun create(t: Throwable) = from(t)
        @JvmStatic fun fromThrowable(t: Throwable) = from(t)
        @JvmStatic fun handle(t: Throwable) = from(t)
        @JvmStatic fun handleException(t: Throwable) = from(t)
        @JvmStatic fun of(t: Throwable) = from(t)
        @JvmStatic fun parse(t: Throwable) = from(t)
        @JvmStatic fun wrap(t: Throwable) = from(t)
    }

    val error: ResponseResult<Nothing>
        get() = toResponseResult()

    /**
     * Data is always null; only code and message are carried.
     */
    fun toResponseResult(): ResponseResult<Nothing> = ResponseResult(code, message, null)

    fun toResult(): ResponseResult<Nothing> = toResponseResult()

    fun toResponse(): ResponseResult<Nothing> = toResponseResult()
}
