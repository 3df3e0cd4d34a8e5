/*
 * Returns a new RegistryImpl backed by its own empty HashMap.
 */
package app.ixrevo

fun <K, V> createRegistry(): Registry<K, V> {
    return RegistryImpl<K, V>()
}
