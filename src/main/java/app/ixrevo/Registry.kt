package app.ixrevo

/**
 * register replaces any value already held under the same key.
 */
interface Registry<K, V> {
    fun register(key: K, value: V)
    fun get(key: K): V?
    fun unregister(key: K)
    fun clearRegister()
    fun getRegistry(): Map<K, V>
}
