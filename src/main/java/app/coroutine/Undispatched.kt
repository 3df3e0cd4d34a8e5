/*
 * Starts coroutine bodies undispatched, so the body runs at once in the caller's thread until its
 * first suspension. The three start functions report a direct return or a throw to the completion
 * themselves. The two ScopeCoroutine helpers instead finish the scope's job through
 * makeCompletingOnce and return either the value or COROUTINE_SUSPENDED to their caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

public fun <R, T> (suspend R.() -> T).startUndispatchedWithContext(
    receiver: R,
    completion: Continuation<T>
) {
    val completion1 = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // Installs the completion context's thread-local elements for the synchronous part only;
        // the finally restores the old values even if the body throws.
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, completion1)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A throw is sent to the completion as a failure, and the return skips the success path.
        completion1.resumeWith(Result.failure(e))
        return
    }
    // A suspended body later resumes the completion itself, so resuming here would complete it
    // twice.
    if (result !== COROUTINE_SUSPENDED)
        completion1.resumeWith(Result.success(result as T))
}

public fun <T> (suspend () -> T).startUndispatched(completion: Continuation<T>) {
    val c = probeCoroutineCreated(completion)
    val result = try {
        startCoroutineUninterceptedOrReturn(c)
    } catch (e: Throwable) {
        c.resumeWith(Result.failure(e))
        return
    }
    if (result !== COROUTINE_SUSPENDED)
        c.resumeWith(Result.success(result as T))
}

public fun <R, T> (suspend R.() -> T).startUndispatchedWithReceiver(receiver: R, completion: Continuation<T>) {
    val c = probeCoroutineCreated(completion)
    val result = try {
        startCoroutineUninterceptedOrReturn(receiver, c)
    } catch (e: Throwable) {
        c.resumeWith(Result.failure(e))
        return
    }
    if (result !== COROUTINE_SUSPENDED)
        c.resumeWith(Result.success(result as T))
}

@Suppress("UNCHECKED_CAST")
internal fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
    // undispatched block execution
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (t: Throwable) {
        // Wrapping the throw as an exceptional state sends it through the same job completion as a
        // normal result.
        CompletedExceptionally(t)
    }
    // resume with it
    return if (result === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else {
        val state = makeCompletingOnce(result)
        // The job still waits for children, so the caller is told to suspend.
        if (state === COMPLETING_WAITING_CHILDREN) COROUTINE_SUSPENDED
        else {
            if (state is CompletedExceptionally) throw state.cause
            unboxState(state)
        }
    }
}

@Suppress("UNCHECKED_CAST")
internal fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturnIgnoreTimeout(receiver: R, block: suspend R.() -> T): Any? {
    // undispatched block execution
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (t: Throwable) {
        CompletedExceptionally(t)
    }
    // resume with it
    return if (result === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else {
        val state = makeCompletingOnce(result)
        if (state === COMPLETING_WAITING_CHILDREN) COROUTINE_SUSPENDED
        else {
            when {
                state is CompletedExceptionally -> {
                    // A TimeoutCancellationException owned by the current coroutine is ignored
                    val cause = state.cause as? TimeoutCancellationException
                    // Only a timeout owned by this scope is recovered: the block's own result is
                    // returned, or rethrown if it was a failure. Any other cause is rethrown.
                    if (cause?.coroutine === this) { // then -- recover from it
                        if (result is CompletedExceptionally) throw result.cause
                        result
                    } else {
                        throw state.cause // rethrow
                    }
                }
                else -> unboxState(state)
            }
        }
    }
}
