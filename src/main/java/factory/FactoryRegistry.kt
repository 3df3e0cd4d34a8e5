/*
 * Maps item classes to factories so an item can be built from its class object. register fills the
 * map, and createItem looks up the exact class, returning null when no factory is registered for
 * it.
 */
package factory

import androidx.recyclerview.widget.RecyclerView
import app.adapter.item.Item
import app.adapter.item.ItemAdapter
import app.adapter.item.ViewHolderItem

object FactoryRegistry {
    private val factories: MutableMap<Class<out Item<out ViewHolderItem<out RecyclerView.ViewHolder>>>, ItemFactory<*>> =
        mutableMapOf()

    fun register(factory: ItemFactory<*>) {
        // Registering a second factory for the same class replaces the first.
        factories[factory.getItemClass()] = factory
    }

    fun createItem(
        fastAdapter: ItemAdapter<out ViewHolderItem<out RecyclerView.ViewHolder>>,
        clazz: Class<out Item<out ViewHolderItem<out RecyclerView.ViewHolder>>>,
    ): Item<out ViewHolderItem<out RecyclerView.ViewHolder>>? = factories[clazz]?.create(fastAdapter)
}
