/*
 * Builds one kind of item for a given ItemAdapter. getItemClass supplies the key under which
 * FactoryRegistry stores the factory.
 */
package factory

import androidx.recyclerview.widget.RecyclerView
import app.adapter.item.Item
import app.adapter.item.ItemAdapter
import app.adapter.item.ViewHolderItem

interface ItemFactory<T : Item<out ViewHolderItem<out RecyclerView.ViewHolder>>> {
    fun getItemClass(): Class<T>
    fun create(fastAdapter: ItemAdapter<out ViewHolderItem<out RecyclerView.ViewHolder>>): T


}
