/*
 * Holds one value for a delegated property and wraps each write in two hooks. beforeChange may
 * veto the write, and afterChange sees the old and new values once the new one is stored. Reads
 * return the stored value directly.
 */
package app.property

import kotlin.reflect.KProperty

/**
 * 实现读写属性的 (property) 接口，并定义钩子来处理属性更改。
 */
abstract class ObservableProperty<V>(initialValue: V) : ReadWriteDelegate<Any?, V> {
    private var value = initialValue

    /**
     * 返回当前的属性值。
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): V = value

    /**
     * 更新属性值。
     * @param property 被修改的属性。
     * @param value 属性的新值。
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        // A veto returns before the store, so afterChange is not called either.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    /**
     * 在属性值更改之前调用此方法来决定是否继续进行更改。
     * 如果此函数返回 `true`，则属性值将设置为新值，
     * 或者，如果此函数返回 `false`，则属性值保持不变。
     */
    protected open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true

    /**
     * 在属性值更改后调用此方法。
     */
    protected open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {}

    /**
     * 返回属性的字符串表示形式。
     */
    override fun toString(): String = "ObservableProperty(value=$value)"
}
