package com.belberio.lib.common.page

/**
 * What a page's cards may do with the page's list (PageContainerViewModel is the one).
 */
interface PageItemOperator {
    fun setOnItemCountChanged(callback: (Int) -> Unit)

    fun <T : AnyItem> insertItem(index: Int, item: PageMultiTypeItem<T>)

    fun notifyItemChanged(index: Int)

    fun getItem(position: Int): PageMultiTypeItem<AnyItem>?

    fun refresh(loadMore: Boolean = false)
}
