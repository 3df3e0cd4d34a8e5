/*
 * Holds the ItemAdapter and order value set through setAdapter and setOrder, and returns them
 * through the getters.
 */
package app.adapter.item

import androidx.recyclerview.widget.RecyclerView

abstract class AbstractItemAdapter<Item : ViewHolderItem<out RecyclerView.ViewHolder>>: AdapterItem<Item> {
    @JvmField
    var adapter: ItemAdapter<Item>? = null
    @JvmField
    var order: Int = -1

    override fun setOrder(order: Int) {
        this.order = order
    }

    fun getAdapter() = adapter

    override fun getItem(i: Int) = super.getItem(i)

    override fun getOrder() = order

    override fun setAdapter(adapter: ItemAdapter<Item>) {
        this.adapter = adapter
    }
}
