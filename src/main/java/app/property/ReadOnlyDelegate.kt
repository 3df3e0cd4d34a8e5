package app.property

import kotlin.reflect.KProperty

/**
 * 属性委托基础接口
 * T: 对象类型
 * V：属性值类型
 */
interface ReadOnlyDelegate<T, V> {

    /**
     * The operator modifier lets a val declared with `by` call this on every read.
     */
    operator fun getValue(thisRef: T, property: KProperty<*>): V

}
