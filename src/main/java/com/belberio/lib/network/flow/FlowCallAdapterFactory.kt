/*
 * Lets Retrofit service methods return Flow. For a Flow return type, the factory reads the type
 * argument to decide what the adapter emits and returns a FlowCallAdapter. Other return types get
 * null, so Retrofit tries other factories. Flow<Response<Foo>> emits the raw Response,
 * Flow<ResponseResult<Foo>> emits the body or an error result, and any other Flow<Foo> emits only
 * the body. Every adapter built by one factory shares its dispatcher.
 */
package com.belberio.lib.network.flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit
import com.belberio.lib.network.ResponseResult

class FlowCallAdapterFactory(
    private val dispatcher: CoroutineContext?
) :
    CallAdapter.Factory() {

    @Suppress("UNCHECKED_CAST")
    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) != Flow::class.java) {
            return null
        }

        if (returnType !is ParameterizedType) {
            throw IllegalStateException("Flow return type must be parameterized as Flow<Foo> or Flow<? extends Foo>")
        }

        // getParameterUpperBound unwraps wildcards, so Flow<? extends Foo> yields Foo.
        val responseType = getParameterUpperBound(0, returnType)
        val rawFlowType = getRawType(responseType)
        val isBody: Boolean
        val isResult: Boolean
        val responseType2 = when (rawFlowType) {
            Response::class.java -> {
                if (responseType !is ParameterizedType) {
                    throw IllegalStateException("Response must be parameterized as Response<Foo> or Response<? extends Foo>")
                }
                isBody = false
                isResult = false
                // For Response<Foo>, Foo is the type handed to the converter.
                getParameterUpperBound(0, responseType)
            }
            ResponseResult::class.java -> {
                if (responseType !is ParameterizedType) {
                    throw IllegalStateException("ResponseResult must be parameterized as ResponseResult<Foo> or ResponseResult<? extends Foo>")
                }
                isBody = false
                isResult = true
                // The whole ResponseResult<Foo> type is reported as the body type, so the
                // converter must decode the payload into ResponseResult itself.
                responseType
            }
            else -> {
                isBody = true
                isResult = false
                // A plain Flow<Foo> reports Foo directly, and the adapter emits only the body.
                responseType
            }
        }
        return FlowCallAdapter<Any>(responseType2, dispatcher, isResult, isBody)
    }

    companion object {
        fun create(dispatcher: CoroutineContext?) = FlowCallAdapterFactory(dispatcher)
    }
}
