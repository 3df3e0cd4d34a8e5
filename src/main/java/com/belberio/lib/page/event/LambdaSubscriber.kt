/*
 * Adapts a function to Subscriber, and each wrapper is a separate set entry.
 */
package com.belberio.lib.page.event

class LambdaSubscriber<T>(private val callback: (value: T) -> Unit) : Subscriber<T> {
    override fun accept(value: T) {
        callback.invoke(value)
    }
}
