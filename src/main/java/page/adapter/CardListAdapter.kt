/*
 * Drives a RecyclerView list of card view models on top of BaseQuickAdapter, where each item picks
 * its own layout id and can supply its own view factory. getDefItemViewType stores each layout's
 * factory the first time an item with that layout is seen, and onCreateDefViewHolder later uses
 * it, falling back to inflation. Binding always goes to the view model's bind. A row click, when
 * no adapter item click listener is set, goes to the item's onCardClick. A long click goes to its
 * onCardLongClick. Both receive the index after header rows are subtracted.
 */
package page.adapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.model.CardModel

open class CardListAdapter<VM : CardViewModel<*>> : BaseQuickAdapter<VM, PageViewHolder>(0, null) {

    /**
     * Maps a layout id to a view factory. Entries are added but never removed, so the first item
     * seen with a layout decides the factory for every later holder of that layout.
     */
    private val itemBinders = SparseArray<(ViewGroup, Int) -> View?>()

    init {
        // The cast is unchecked: the callback compares items as Any and dispatches on their class.
        setDiffCallback(ItemDiffCallback() as DiffUtil.ItemCallback<VM>)
    }

    open fun bindItemListeners(holder: PageViewHolder) {
        // The row click handler is only installed when no adapter-level item click listener
        // exists, so that listener takes precedence.
        if (getOnItemClickListener() == null) {
            holder.itemView.setOnClickListener {
                // The position is read when the click happens, not when the listener is attached,
                // so it stays correct after items move.
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                // Header rows shift adapter positions: with one header, position 3 maps to item
                // index 2.
                val index = position - headerLayoutCount
                ((this as CardListAdapter<CardViewModel<CardModel<*>>>).getItem(index)).onCardClick(
                    it, index
                )
            }
        }

        holder.itemView.setOnLongClickListener {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) {
                // Returning false leaves the long press unconsumed for a holder that is no longer
                // bound.
                return@setOnLongClickListener false
            }
            val index = position - headerLayoutCount
            ((this as CardListAdapter<CardViewModel<CardModel<*>>>).getItem(
                 index
            )).onCardLongClick(
                it, index
            )
        }
    }

    override fun bindViewClickListener(viewHolder: PageViewHolder, viewType: Int) {
        super.bindViewClickListener(viewHolder, viewType)
        bindItemListeners(viewHolder)
    }

    override fun convert(holder: PageViewHolder, viewModel: VM) {
        viewModel.bind(holder)
    }

    override fun convert(holder: PageViewHolder, viewModel: VM, payloads: List<Any>) {
        // Payloads are ignored, so a partial update rebinds the whole card.
        viewModel.bind(holder)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, layoutResId: Int): PageViewHolder {
        val binder = itemBinders.get(layoutResId)
        // A missing factory, or a factory that returns null, falls back to createDefaultView.
        val itemView = binder?.invoke(parent, layoutResId) ?: createDefaultView(parent, layoutResId)
        return PageViewHolder(itemView)
    }

    override fun onFailedToRecycleView(holder: PageViewHolder): Boolean {
        // Lets RecyclerView recycle a holder that holds transient state only when the holder is
        // auto-bound.
        return holder.isAutoBind()
    }

    override fun onViewAttachedToWindow(holder: PageViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: PageViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Every detach from the window calls the holder's onRecycle, not only actual recycling.
        holder.onRecycle()
    }

    override fun getDefItemViewType(position: Int): Int {
        val item = ((this as CardListAdapter<CardViewModel<CardModel<*>>>).getItem(position))

        val layoutId = item.getLayoutId()
        // indexOfKey is negative when the key is absent, so createItemView runs at most once per
        // layout id.
        if (itemBinders.indexOfKey(layoutId) < 0) {
            itemBinders.put(layoutId, item.createItemView(layoutId))
        }
        return layoutId
    }

    open fun createDefaultView(parent: ViewGroup, layoutResId: Int): View {
        return inflateItemView(parent, layoutResId)
    }

    fun inflateItemView(parent: ViewGroup, layout: Int): View {
        // Layout 0 gives an empty View instead of inflating a resource.
        return if (layout == 0) {
            View(parent.context)
        } else {
            LayoutInflater.from(parent.context)
                .inflate(layout, parent, false)
        }
    }
}
