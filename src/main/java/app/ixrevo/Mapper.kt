/*
 * Contract for turning a key into a value, one lookup per call.
 */
package app.ixrevo

interface Mapper<K, V> {
    fun map(key: K): V
}
