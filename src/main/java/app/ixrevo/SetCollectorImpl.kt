/*
 * Stores values in an ArraySet; set returns that live set, not a copy, and add writes through it.
 */
package app.ixrevo

import androidx.collection.ArraySet

class SetCollectorImpl<T>(
    private val setCollect: ArraySet<T> = ArraySet()
) : SetCollector<T> {
    override fun add(value: T) {
        set.add(value)
    }

    override val set: ArraySet<T>
        get() = setCollect
}
