/*
 * Paging adapter that tracks the page number and total page count and drives the load-more footer.
 * Callers pass each response to handleLoadMoreResult, which updates the page count and then calls
 * loadData. The first page replaces the list, later pages append, and pageNum advances only while
 * more pages remain. Failures go through handleLoadMoreState, and resetLoadMore returns to page 1.
 */
package ui.loadmore

import app.adapter.AdapterHolderFactory
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class LoadMoreAdapter<T>(
    private val layoutResId: Int,
    data: MutableList<T>? = null
) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId, data), AdapterHolderFactory {

    var pageInfo: LoadMorePage = LoadMorePage()
        private set

    /**
     * When true, loadMoreEnd always receives false instead of whether this is the first page.
     */
    var keepLoading: Boolean = false

    init {
        loadMoreModule.apply {
            isAutoLoadMore = true
            isEnableLoadMoreIfNotFullPage = false
        }
    }

    override fun createHolder(adapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return super<AdapterHolderFactory>.createHolder(adapter)
    }

    fun addPageCount() {
        pageInfo.pageCount++
    }

    fun resetLoadMore() {
        loadMoreModule.isEnableLoadMore = false
        pageInfo.resetPage()
    }

    fun isFirstPage(): Boolean = pageInfo.isFirstPage

    fun loadData(data: List<T>, action: (() -> Unit)? = null) {
        // An empty first page only runs action and leaves load-more as it was, e.g. still disabled
        // after resetLoadMore.
        if (pageInfo.isFirstPage && data.isEmpty()) {
            action?.invoke()
            return
        }
        loadMoreModule.isEnableLoadMore = true

        if (pageInfo.isFirstPage) {
            setList(data)
        } else {
            addData(data)
        }

        if (pageInfo.isLastPage) {
            loadMoreModule.loadMoreEnd(if (keepLoading) false else pageInfo.isFirstPage)
        } else {
            loadMoreModule.loadMoreComplete()
            // pageNum advances only after a non-final page is shown.
            pageInfo.nextPage()
        }
    }

    fun handleLoadMoreResult(
        pageCount: Int?,
        data: List<T>?,
        emptyCallback: (() -> Unit)? = null
    ) {
        when {
            // A non-zero server count wins. Otherwise a full page raises pageCount by one, e.g.
            // pageNum 1, count 1 and 20 items with pageSize 20 give count 2, so another page is
            // requested.
            pageCount != null && pageCount != 0 -> setPageCount(pageCount)
            data?.size == pageInfo.pageSize -> addPageCount()
        }

        if (data != null) {
            loadData(data, emptyCallback)
        } else {
            // A null list runs the callback without touching the items or the footer.
            emptyCallback?.invoke()
        }
    }

    fun handleLoadMoreState(action: ((Boolean) -> Unit)? = null) {
        if (!isFirstPage()) {
            // Only later pages mark the footer as failed; action receives whether the failure
            // happened on the first page.
            loadMoreModule.loadMoreFail()
        }
        action?.invoke(isFirstPage())
    }

    fun setPageCount(count: Int?) {
        count?.let { pageInfo.pageCount = it }
    }
}
