/*
 * Shows ListItems in a RecyclerView, using each item's layout resource as its view type. Each
 * holder is inflated from that layout and built by an item using it, then bound with the item at
 * its position and the adapter's context.
 */
package cardlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import list.ListItem
import viewholder.ListItemViewHolder

/**
 * Lists ListItems: each item's layout is its view type, and the item makes the holder that shows it.
 */
open class BaseServiceSubCardAdapter(items: MutableList<out ListItem>, val context: Context) :
    RecyclerView.Adapter<ListItemViewHolder<ListItem>>() {

    val listItems: List<ListItem> = items

    override fun getItemCount(): Int = listItems.size

    override fun getItemViewType(position: Int): Int = listItems[position].layout

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemViewHolder<ListItem> {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // The first item with this layout makes the holder, so items sharing a layout must make
        // interchangeable holders; first throws NoSuchElementException if none match.
        return listItems.first { it.layout == viewType }.createViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ListItemViewHolder<ListItem>, position: Int) {
        holder.setViewData(listItems[position], context)
    }

    override fun onViewAttachedToWindow(holder: ListItemViewHolder<ListItem>) {
        holder.onViewAttachedToWindow()
    }
}
