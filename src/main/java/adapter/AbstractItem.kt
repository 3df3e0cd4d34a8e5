/*
 * Keeps per-item state for a RecyclerView list item: a selection flag, a numeric identifier and an
 * optional tag, plus empty lifecycle hooks that subclasses may override. Selection reaches the
 * screen only through bindView, which copies the flag onto the holder's root view. Equality and
 * hashing rest on the runtime class plus the identifier alone.
 */
package adapter

import androidx.recyclerview.widget.RecyclerView
import item.ItemAdapter
import app.adapter.item.ViewHolderItem

abstract class AbstractItem<VH: RecyclerView.ViewHolder> : ViewHolderItem<VH>  {

    private var selected = false

    /**
     * Stays -1 until setIdentifier is called, so two unidentified items of the same class compare
     * equal and share a hash.
     */
    private var identifier: Long = -1

    private var tag: Any? = null

    override fun isSelected(): Boolean = selected

    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }


    override fun onViewAttached(holder: VH) {

    }

    override fun onViewDetached(holder: VH) {

    }

    override fun unbindView(holder: VH) {

    }

    override fun onFailedToRecycle(holder: VH): Boolean = false

    private var enabled = true

    private var draggable = true

    override fun isEnabled(): Boolean = enabled

    override fun isDraggable(): Boolean = draggable


    private var adapter: ItemAdapter<VH>? = null

    override fun getAdapter(): ItemAdapter<VH>? = adapter


    override fun getIdentifier(): Long = identifier

    override fun setIdentifier(identifier: Long) {
        this.identifier = identifier
    }

    override fun bindView(holder: VH, payloads: List<Any>) {
        // Payloads are ignored here; the stored flag is copied onto itemView on every bind.
        holder.itemView.isSelected = isSelected()
    }

    open fun getTag(): Any? = tag
    open fun setTag(tag: Any?) {
        this.tag = tag
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        return other is AbstractItem<*> &&
                getIdentifier() == other.getIdentifier()
    }

    override fun hashCode(): Int {
        return getIdentifier().hashCode();
    }
}
