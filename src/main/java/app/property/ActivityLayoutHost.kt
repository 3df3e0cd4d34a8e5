package app.property

import kotlin.reflect.KProperty

/**
 * The read-write delegate that PropertyDelegates.create hands out: it holds a value that must be
 * set before it is read.
 */
class ActivityLayoutHost<T> : ReadWriteDelegate<Any?, T> {
    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}
