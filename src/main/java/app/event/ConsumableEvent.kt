/*
 * Carries an event payload and a flag, so consumeOnce runs its action only until the event is
 * consumed.
 */
package app.event

/**
 * Consumable 事件对象，支持消费一次的事件处理
 */
data class ConsumableEvent(var isConsumed: Boolean = false, var value: Any? = null) {
    fun consumeOnce(runnable: () -> Unit) {
        if (!isConsumed) {
            runnable.invoke()
            isConsumed = true
        }
    }
}
