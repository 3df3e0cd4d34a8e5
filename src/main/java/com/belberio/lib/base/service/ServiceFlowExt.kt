/*
 * Flow helpers that launch collection in a scope, drop empty strings and move upstream work onto
 * the IO dispatcher.
 */
package com.belberio.lib.base.service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Returns the launched Job so the caller can cancel collection. With a null collector the flow is
 * still collected, but its values are discarded.
 */
fun <T> Flow<T>.collect(scope: CoroutineScope, collector: ((T) -> Unit)? = null): Job {
    return scope.launch {
        this@collect.collect { collector?.invoke(it) }
    }
}

fun Flow<String>.filterEmpty(): Flow<String> {
    return filter { it.isNotEmpty() }
}

fun <T> Flow<T>.flowOnBackground(): Flow<T> {
    return flowOn(Dispatchers.IO)
}
