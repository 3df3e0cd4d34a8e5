/*
 * Abstract per-type binder for a multi-type list: subclasses build the holder for a style type and
 * fill it from a PageMultiTypeItem. Open hooks for clicks, long clicks, payload updates and
 * recycling do nothing or return false unless overridden. Ids added through addClickViewIds
 * collect in lazily created lists returned by getClickIds and getLongClickIds, though this class
 * never reads them itself.
 */
package com.belberio.lib.common.page

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.findViewTreeLifecycleOwner

abstract class PageMultiTypeBinder<T : AnyItem, VH : PageMultiTypeHolder> {
    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so first access from two threads at once
     * may create two separate lists.
     */
    val clickViewIds by lazy(LazyThreadSafetyMode.NONE) { arrayListOf<Int>() }

    val longClickViewIds by lazy(LazyThreadSafetyMode.NONE) { arrayListOf<Int>() }

    var listener: PageListener? = null

    /** 添加子 Item 点击事件 */
    fun addClickViewIds(@IdRes vararg id: Int) {
        // Ids are appended in order and duplicates are kept.
        clickViewIds.addAll(id.toList())
    }

    open fun onItemLongClick(
        holder: VH,
        view: View,
        data: PageMultiTypeItem<T>,
        position: Int
    ): Boolean {
        return false
    }

    open fun onItemClick(
        holder: VH,
        view: View,
        data: PageMultiTypeItem<T>,
        position: Int
    ) {
    }

    open fun onItemChildClick(
        holder: VH,
        view: View,
        data: PageMultiTypeItem<T>,
        position: Int
    ) {
    }

    open fun onItemChildLongClick(
        holder: VH,
        view: View,
        data: PageMultiTypeItem<T>,
        position: Int
    ): Boolean {
        return false
    }

    /** 布局创建 */
    abstract fun onCreateViewHolder(
        parent: ViewGroup,
        styleType: Int
    ): VH

    /**
     * 数据绑定
     *
     * @param holder ViewHolder带ViewBinding
     * @param data   数据
     */
    abstract fun convert(
        holder: VH,
        data: PageMultiTypeItem<T>
    )

    open fun convertPayloads(
        holder: VH,
        data: PageMultiTypeItem<T>,
        payloads: List<Any>
    ) {
    }

    /**
     * 绑定生命周期
     *
     * @param holder ViewHolder带ViewBinding
     */
    open fun bindLifecycleOwner(holder: VH) {
        try {
            // A failure here is swallowed, so the binding just keeps no lifecycle owner.
            val viewBinding = holder.getBinding<ViewDataBinding>()
            // If the item view has no data binding, this is skipped.
            viewBinding?.setLifecycleOwner(holder.itemView.findViewTreeLifecycleOwner())
        } catch (e: Exception) {
        }
    }

    open fun onFailedToRecycleView(holder: VH): Boolean {
        return false
    }

    open fun onViewRecycled(holder: VH) {
    }

    /**
     * Returns the live list, not a copy, so changes made by callers alter the binder's ids.
     */
    fun getClickIds(): ArrayList<Int> = clickViewIds

    fun getLongClickIds(): ArrayList<Int> = longClickViewIds
}
