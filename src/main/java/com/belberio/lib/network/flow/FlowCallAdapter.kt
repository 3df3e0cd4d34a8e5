/*
 * Turns a Retrofit call into a cold Flow that runs the call once per collection and emits a single
 * value: the raw Response, only its body, or, when isResult is set, the body or a ResponseResult.
 * Exceptions from execute are caught and converted by toErrorResponse, so network failures arrive
 * as unsuccessful Responses rather than being thrown. When a dispatcher is given, the blocking
 * execute runs on it through flowOn.
 */
package com.belberio.lib.network.flow

import com.belberio.lib.network.ResponseResult
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Response

internal class FlowCallAdapter<R>(
    private val responseType: Type,
    private val dispatcher: CoroutineContext?,
    private val isResult: Boolean,
    private val isBody: Boolean
) : CallAdapter<R, Any> {
    override fun responseType(): Type = responseType

    @Suppress("UNCHECKED_CAST")
    override fun adapt(originalCall: Call<R>): Any {
        var responseFlow: Flow<Any?> = flow<Response<R>> {
            // Cloning lets the flow be collected more than once, because a Retrofit Call can be
            // executed only once.
            val clone = originalCall.clone()
            val response = try {
                clone.execute()
            } catch (e: Throwable) {
                e.toErrorResponse()
            }
            emit(response)
        }
        if (isResult) {
            responseFlow = responseFlow.map { response ->
                response as Response<R>
                // Unsuccessful responses, including those built by toErrorResponse, become
                // ResponseResult with the code and error text; successful ones emit only the body,
                // which can be null.
                if (response.isSuccessful) {
                    response.body()
                } else {
                    val body = try {
                        response.errorBody()?.string()
                    } catch (e: Exception) {
                        // If reading the error body throws, the status message is used instead,
                        // with "error" as a last fallback.
                        response.message() ?: "error"
                    }
                    ResponseResult<R>(response.code(), body, null)
                }
            }
        } else if (isBody) {
            responseFlow = responseFlow.map { response ->
                (response as Response<R>).body()
            }
        }
        dispatcher?.let {
            responseFlow = responseFlow.flowOn(it)
        }
        return responseFlow
    }
}
