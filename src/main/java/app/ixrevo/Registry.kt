/*
 * Keyed store of values with register, lookup, removal, clearing and a map view.
 */
package app.ixrevo

interface Registry<K, V> {
    fun register(key: K, value: V)
    operator fun get(key: K): V?
    fun unregister(key: K)
    fun clearRegister()
    val registry: Map<K, V>
}
