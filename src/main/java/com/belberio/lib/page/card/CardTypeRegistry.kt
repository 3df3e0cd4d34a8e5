/*
 * Maps an Int card type to a class. Every Registry operation is routed through the open *CardClass
 * methods, so a subclass that overrides those changes both the Registry view and the named calls.
 */
package com.belberio.lib.page.card

import app.ixrevo.Registry
import app.ixrevo.createRegistry

open class CardTypeRegistry<T> : Registry<Int, Class<out T>> {
    private val classRegistry = createRegistry<Int, Class<out T>>()
    /**
     * getCardClass, lookupCardClass and get all resolve to classRegistry[key], which is null when
     * the type was never registered.
     */
    open fun getCardClass(modelType: Int): Class<out T>? = lookupCardClass(modelType)
    open fun lookupCardClass(key: Int): Class<out T>? = classRegistry[key]
    open fun registerCardClass(modelType: Int, value: Class<out T>) { classRegistry.register(modelType, value) }
    open fun unregisterCardClass(modelType: Int) { classRegistry.unregister(modelType) }
    override fun clearRegister() { classRegistry.clearRegister() }
    override operator fun get(key: Int): Class<out T>? = lookupCardClass(key)
    override fun register(key: Int, value: Class<out T>) = registerCardClass(key, value)

    override fun unregister(key: Int) = unregisterCardClass(key)

    override val registry: Map<Int, Class<out T>> get() = classRegistry.registry
}
