/*
 * Shows a mixed list in which each row's view type packs its card type and style, and every step
 * (creating, binding, clicking, recycling) looks up the binder for that card type in a SparseArray
 * that addItemBinder fills. Binders should be added before rows of their type are created, since a
 * holder created without a binder is a blank View with no listeners. applyPageData and onLoadError
 * drive the load-more footer.
 */
package com.belberio.lib.common.page

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * The list of a multi-type page: each row is drawn by the binder added for its card type, in the
 * row's style. Rows of a type with no binder stay blank.
 */
class PageMultiTypeAdapter : BaseQuickAdapter<PageMultiTypeItem<AnyItem>, PageMultiTypeHolder>(0), LoadMoreModule {
    /**
     * Keyed by card type alone (view type / 1000); adding a second binder for the same type
     * replaces the first.
     */
    private val binders = SparseArray<PageMultiTypeBinder<AnyItem, PageMultiTypeHolder>>()

    /**
     * The cast is erased at runtime, so nothing here checks that a binder takes items of the card
     * type it is registered under.
     */
    @Suppress("UNCHECKED_CAST")
    fun addItemBinder(itemType: Int, binder: PageMultiTypeBinder<*, *>) {
        binders.put(itemType, binder as PageMultiTypeBinder<AnyItem, PageMultiTypeHolder>)
    }

    /**
     * A first page replaces the rows, a next page is appended; an empty page ends the loading.
     */
    fun applyPageData(list: List<PageMultiTypeItem<AnyItem>>, loadMore: Boolean) {
        if (loadMore) addData(list) else setList(list)
        // Load-more is switched on after every answer, whether for a first or a next page.
        loadMoreModule.isEnableLoadMore = true
        // For example, a next page of 0 rows shows the end footer, while 20 rows let the list ask
        // for another page.
        if (list.isEmpty()) loadMoreModule.loadMoreEnd() else loadMoreModule.loadMoreComplete()
    }

    fun onLoadError(loadMore: Boolean) {
        loadMoreModule.isEnableLoadMore = true
        // A failed first page keeps the current rows, and only a failed next page shows the
        // load-more failure.
        if (loadMore) loadMoreModule.loadMoreFail()
    }

    // Card type and style share one view type: type * 1000 + style.
    override fun getDefItemViewType(position: Int): Int = data[position].let { it.itemType * 1000 + it.styleType }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): PageMultiTypeHolder {
        // For example, view type 105002 gives binder 105 and style 2.
        val binder = binders[viewType / 1000] ?: return PageMultiTypeHolder(View(parent.context))
        val holder = binder.onCreateViewHolder(parent, viewType % 1000)
        // Listeners are set once per holder and look the row up when the click happens, so they
        // still act on the right row after rows move or the holder is rebound.
        holder.itemView.setOnClickListener { v ->
            itemAt(holder)?.let { binder.onItemClick(holder, v, it, holder.bindingAdapterPosition) }
        }
        // Returns false when the row is gone, so the long press is not consumed.
        holder.itemView.setOnLongClickListener { v ->
            itemAt(holder)?.let { binder.onItemLongClick(holder, v, it, holder.bindingAdapterPosition) } ?: false
        }
        // Child ids missing from the row's view are skipped.
        binder.getClickIds().forEach { id ->
            holder.getViewOrNull<View>(id)?.setOnClickListener { v ->
                itemAt(holder)?.let { binder.onItemChildClick(holder, v, it, holder.bindingAdapterPosition) }
            }
        }
        binder.getLongClickIds().forEach { id ->
            holder.getViewOrNull<View>(id)?.setOnLongClickListener { v ->
                itemAt(holder)?.let { binder.onItemChildLongClick(holder, v, it, holder.bindingAdapterPosition) } ?: false
            }
        }
        return holder
    }

    /**
     * bindingAdapterPosition counts header views, so headerLayoutCount is subtracted to get the
     * data index. A holder that is no longer bound reports -1, the index falls out of range and
     * the click is dropped.
     */
    private fun itemAt(holder: PageMultiTypeHolder): PageMultiTypeItem<AnyItem>? =
        data.getOrNull(holder.bindingAdapterPosition - headerLayoutCount)

    override fun convert(holder: PageMultiTypeHolder, item: PageMultiTypeItem<AnyItem>) {
        binders[item.itemType]?.convert(holder, item)
    }

    override fun convert(holder: PageMultiTypeHolder, item: PageMultiTypeItem<AnyItem>, payloads: List<Any>) {
        binders[item.itemType]?.convertPayloads(holder, item, payloads)
    }

    override fun onViewAttachedToWindow(holder: PageMultiTypeHolder) {
        super.onViewAttachedToWindow(holder)
        // Attach, recycle and failed-recycle find the binder from the holder's view type, because
        // the holder may no longer have a row.
        binders[holder.itemViewType / 1000]?.bindLifecycleOwner(holder)
    }

    override fun onViewRecycled(holder: PageMultiTypeHolder) {
        super.onViewRecycled(holder)
        binders[holder.itemViewType / 1000]?.onViewRecycled(holder)
    }

    /**
     * With no binder, false tells RecyclerView not to keep the view.
     */
    override fun onFailedToRecycleView(holder: PageMultiTypeHolder): Boolean =
        binders[holder.itemViewType / 1000]?.onFailedToRecycleView(holder) ?: false
}
