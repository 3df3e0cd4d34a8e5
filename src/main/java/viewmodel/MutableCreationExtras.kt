/*
 * Extras map that can be written to. It starts with a copy of the entries from the given initial
 * extras, which default to empty.
 */
package viewmodel

/**
 * 可变的 CreationExtras 映射, 它能够按键存储值
 */
class MutableCreationExtras(
    initialExtras: CreationExtras = CreationExtras.EmptyExtras
) : CreationExtras() {

    init {
        // The entries are copied, so later set calls do not change the initial extras' map.
        values.putAll(initialExtras.values)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: Key<T>): T? {
        return values[key] as T?
    }

    operator fun <T> set(key: Key<T>, t: T) {
        values[key] = t
    }
}
