package app.ixrevo

class RegistryImpl<K, V>(
    /**
     * The live map, not a copy, so caller edits change the registry directly.
     */
    override val registry: HashMap<K, V> = hashMapOf()
) : Registry<K, V> {

    override fun register(key: K, value: V) {
        registry[key] = value
    }

    override operator fun get(key: K): V? {
        return registry[key]
    }

    override fun unregister(key: K) {
        registry.remove(key)
    }

    override fun clearRegister() {
        registry.clear()
    }
}
