/*
 * Checks responseFlow by feeding it FixedCall, a Call whose execute returns a fixed envelope or
 * throws a fixed error, and by collecting the whole flow with runBlocking. A 200 envelope is
 * emitted once, and 100401 ends collection with a CancellationException. IOException and
 * SocketTimeoutException each come out as a single envelope, with codes 4000 and 4080. Because
 * enqueue throws, these tests pass only if responseFlow runs the call through execute.
 */
package com.belberio.lib.network

import android.app.Application
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import okio.Timeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResponseFlowTest {

    /** A Retrofit call that answers with a fixed envelope, or fails with a fixed error. */
    private class FixedCall<T>(private val body: T?, private val error: Throwable? = null) : Call<T> {
        /**
         * Throws the error if one is set. Otherwise it wraps the body, even a null one, in a
         * successful Response.
         */
        override fun execute(): Response<T> = error?.let { throw it } ?: Response.success(body)
        /**
         * Throws, so any asynchronous use of the call fails the test.
         */
        override fun enqueue(callback: Callback<T>) = throw UnsupportedOperationException()
        override fun isExecuted() = false
        override fun cancel() {}
        override fun isCanceled() = false
        /**
         * Returns itself, so a clone gives the same fixed answer.
         */
        override fun clone(): Call<T> = this
        override fun request(): Request = Request.Builder().url("http://127.0.0.1/").build()
        override fun timeout(): Timeout = Timeout.NONE
    }

    /**
     * toList collects until the flow completes, so single() in the tests also checks that exactly
     * one item was emitted.
     */
    private fun <T> collect(call: Call<ResponseResult<T>>) = runBlocking { responseFlow(call).toList() }

    @Test
    fun successfulEnvelopeIsEmitted() {
        val result = collect(FixedCall(ResponseResult(200, "ok", "data"))).single()
        assertEquals(true, result.isSuccess)
        assertEquals("data", result.data)
    }

    /** Login expired (100401): the request is cancelled and nothing reaches the collector. */
    @Test
    fun loginExpiryCancelsTheCall() {
        assertThrows(CancellationException::class.java) {
            collect(FixedCall(ResponseResult<String>(100401, "auth invalid", null)))
        }
    }

    /** Transport failures become error envelopes with the client codes (network 4000, timeout 4080). */
    @Test
    fun failuresMapToErrorResults() {
        // The expected message puts the exception's own message, "reset", in parentheses after the
        // prefix.
        val network = collect(FixedCall<ResponseResult<String>>(null, IOException("reset"))).single()
        assertEquals(4000, network.code)
        assertEquals(true, network.isNetworkError)
        assertEquals("网络异常(reset)", network.message)

        // SocketTimeoutException is a subclass of IOException, yet it gets its own code, 4080,
        // rather than the 4000 of other transport failures.
        val timeout = collect(FixedCall<ResponseResult<String>>(null, SocketTimeoutException())).single()
        assertEquals(4080, timeout.code)
        assertEquals(false, timeout.isSuccess)
    }
}
