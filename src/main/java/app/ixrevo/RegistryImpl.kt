package app.ixrevo

class RegistryImpl<K, V>(
    private val registry: HashMap<K, V> = hashMapOf()
) : Registry<K, V> {

    override fun register(key: K, value: V) {
        registry[key] = value
    }

    override fun get(key: K): V? {
        return registry[key]
    }

    override fun unregister(key: K) {
        registry.remove(key)
    }

    override fun clearRegister() {
        registry.clear()
    }

    /**
     * Returns the live map, not a copy, so caller edits change the registry directly.
     */
    override fun getRegistry(): HashMap<K, V> {
        return registry
    }
}
