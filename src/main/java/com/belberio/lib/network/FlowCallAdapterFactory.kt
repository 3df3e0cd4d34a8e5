package com.belberio.lib.network

import com.belberio.lib.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.HttpException

/**
 * Any failure, including a non-2xx status or a null body, is logged and turned into a
 * ResponseResult, and the flow then fails with an exception instead of emitting null.
 */
fun <R> bodyFlow(call: Call<R>): Flow<R> = flow {
    val it = withContext(Dispatchers.IO) {
        val result: ResponseResult<R> = try {
            val response = call.execute()
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                throw HttpException(response)
            }
            ResponseResult(response.code(), response.message(), body)
        } catch (e: Throwable) {
            Logger.error("apiCall", "request error", e)
            // Returning early here skips the 100401 check, so only successful responses can
            // trigger cancellation.
            return@withContext ApiException.from(e).toResponseResult()
        }

        // Server reports an invalid login in the body's own code: cancel the request scope
        if ((result.data as? ResponseResult<*>)?.code == 100401) {
            Logger.warn("apiCall", "request auth invalid")
            // Cancelling the withContext scope makes withContext throw CancellationException, so
            // emit is never reached.
            cancel()
        }
        result
    }

    // Only data is emitted; code and message are dropped.
    if (it.data == null) {
        throw IllegalStateException("request error: code=${it.code}")
    }
    @Suppress("UNCHECKED_CAST")
    emit(it.data as R)
}

fun <T> responseFlow(call: Call<T>) = flow {
    val it = withContext(Dispatchers.IO) {
        val result: ResponseResult<T> = try {
            val response = call.execute()
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
            // A null body fails this cast and goes to the catch.
            response.body() as ResponseResult<T>
        } catch (e: Throwable) {
            Logger.error("apiCall", "request error", e)
            return@withContext ApiException.from(e).toResponseResult()
        }

        // Server reports an invalid login: cancel the request scope
        if (result.code == 100401) {
            Logger.warn("apiCall", "request auth invalid")
            cancel()
        }
        result
    }

    emit(it)
}
