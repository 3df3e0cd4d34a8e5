/*
 * Starts coroutines through the context's interceptor, so the first step is dispatched with
 * cancellation checks instead of running inline. Each entry point intercepts a continuation and
 * resumes it with Unit. A throwable raised while starting is passed to the completion as a failure
 * and then rethrown.
 */
@file:OptIn(InternalCoroutinesApi::class)

package app.coroutine

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * The failure reaches the continuation before the rethrow, so the caller sees the exception both
 * as a completion result and as a throw.
 */
private fun Continuation<*>.resumeWithException(exception: Throwable) {
    resumeWith(Result.failure(exception))
    throw exception
}

public fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>) {
    try {
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWithException(e)
    }
}

public fun <R, T> (suspend R.() -> T).startCoroutineCancellableWithReceiver(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    try {
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWithException(e)
    }
}

public fun Continuation<Unit>.resumeUnitCancellable(completion: Continuation<*>) {
    try {
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWithException(e)
    }
}
