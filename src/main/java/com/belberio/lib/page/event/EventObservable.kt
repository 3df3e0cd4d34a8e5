/*
 * Keeps one typed event channel per key in a shared map and remembers the last published value.
 * Publishing stores the value, then notifies publisher consumers before observer subscribers. Only
 * subscribers get the stored value replayed when they register.
 */
package com.belberio.lib.page.event

class EventObservable<T> private constructor(
    val contexts: HashMap<String, Any>,
    val contextKey: String
) {

    private val publisher by lazy {
        SubscriberList<T>()
    }
    val observer by lazy {
        SubscriberList<T>()
    }
    var value: T? = null
    val transfer by lazy {
        ObservableForwarder<T>(this)
    }

    fun publish(value: T) {
        this.value = value
        publisher.dispatch(value)
        observer.dispatch(value)
    }

    /**
     * Registering replays the stored value at once. A null stored value is not replayed.
     */
    fun subscribe(subscriber: Subscriber<T>) {
        observer.addSubscriber(subscriber)
        value?.let {
            subscriber.accept(it)
        }
    }

    fun subscribe(subscriber: (value: T) -> Unit) {
        subscribe(LambdaSubscriber(subscriber))
    }

    fun addConsumer(consumer: Subscriber<T>) {
        publisher.addSubscriber(consumer)
    }

    fun addCallback(consumer: (value: T) -> Unit) {
        addConsumer(LambdaSubscriber(consumer))
    }

    // Values published here are forwarded to the observable under the same key in [map].
    fun bind(map: HashMap<String, Any>?) {
        map?.obtainEventObservable<T>(contextKey)?.let {
            // The peer's forwarder is created lazily once and reused, so binding the same map
            // twice adds it to the set only once.
            subscribe(it.transfer)
        }
    }

    companion object {
        fun <T> obtain(contexts: HashMap<String, Any>, contextKey: String): EventObservable<T> {
            return (contexts[contextKey]
                ?: EventObservable<T>(contexts, contextKey).also {
                    contexts[contextKey] = it
                }) as EventObservable<T>
        }
    }

}
