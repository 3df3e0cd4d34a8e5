/*
 * Extension shortcuts over a context map that fetch or create the observable stored under a key,
 * so repeated calls with one key return the same instance.
 */
package com.belberio.lib.page.event

fun HashMap<String, Any>.obtainIntObservable(contextKey: String): EventObservable<Int> =
    obtainEventObservable(contextKey)

fun HashMap<String, Any>.obtainStringObservable(contextKey: String): EventObservable<String> =
    obtainEventObservable(contextKey)

fun <T> HashMap<String, Any>.obtainEventObservable(contextKey: String): EventObservable<T> =
    EventObservable.obtain(this, contextKey)
