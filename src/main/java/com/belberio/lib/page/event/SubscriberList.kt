/*
 * Subscribers are kept in an ArraySet, so an equal one is added only once, and dispatch calls each
 * in turn.
 */
package com.belberio.lib.page.event

import androidx.collection.ArraySet

class SubscriberList<T> {

    val subscribers = ArraySet<Subscriber<T>>()

    fun dispatch(value: T) {
        subscribers.forEach { it.accept(value) }
    }

    fun addSubscriber(subscriber: Subscriber<T>) = subscribers.add(subscriber)

}
