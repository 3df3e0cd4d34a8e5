/*
 * Adds a setValue operator to the read-only delegate, so implementers can back var properties.
 */
package app.property

import kotlin.reflect.KProperty

/**
 * 可读写的属性委托接口
 */
interface ReadWriteDelegate<T, V> : ReadOnlyDelegate<T, V> {

    override operator fun getValue(thisRef: T, property: KProperty<*>): V

    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)

}
