/*
 * Relays each received value into the wrapped observable by publishing it there.
 */
package com.belberio.lib.page.event

class ObservableForwarder<T>(val observable: EventObservable<T>) : Subscriber<T> {
    override fun accept(t: T) {
        observable.publish(t)
    }
}
