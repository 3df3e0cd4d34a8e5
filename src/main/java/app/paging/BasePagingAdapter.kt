/*
 * Adds page-by-page loading to a multi-type list adapter. pagingState tracks the page. addPageData
 * and setPageResult replace the list with the first page or append later pages, then either finish
 * load-more or advance the page. resetLoading returns the state to the first page before a
 * refresh.
 */
package app.paging

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.adapter.AdapterHolderFactory
import com.chad.library.adapter.base.entity.MultiItemEntity
import ui.loadmore.LoadMorePage

abstract class BasePagingAdapter<T : MultiItemEntity> : BaseMultiItemQuickAdapter<T, BaseViewHolder>(),
  AdapterHolderFactory {


  var pagingState = LoadMorePage()
    private set

  init {
    this.loadMoreModule.isAutoLoadMore = true
    this.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
  }

  /**
   * 重置分页加载状态
   */
  fun resetLoading() {
    this.loadMoreModule.isEnableLoadMore = false
    this.pagingState.resetPage()
  }

  /**
   * 当前接口是否为第一页，也就是刷新
   */
  fun isRefresh(): Boolean {
    return this.pagingState.isFirstPage
  }

  @JvmOverloads
  fun addPageData(
    data: List<T>,
    emptyCallback: (() -> Unit)? = null
  ) {
    // An empty first page only fires the callback, and the shown list and load-more state stay as
    // they were.
    if (pagingState.isFirstPage && data.isEmpty()) {
      emptyCallback?.invoke()
    } else {

      this.loadMoreModule.isEnableLoadMore = true

      if (pagingState.isFirstPage) {
        setList(data)
      } else {
        addData(data)
      }

      // The page only advances while more pages remain, and loadMoreEnd is told whether the result
      // fit in the first page.
      if (pagingState.isLastPage) {
        this.loadMoreModule.loadMoreEnd(pagingState.isFirstPage)
      } else {
        loadMoreModule.loadMoreComplete()
        pagingState.nextPage()
      }
    }
  }

  /**
   * 处理通用的分页
   * @param data 当前页分页的数据
   */
  fun setPageResult(
    pageCount: Int?,
    data: List<T>?,
    emptyCallback: (() -> Unit)? = null
  ) {
    // A null count keeps the previous page count. Null data fires the callback on any page, not
    // just the first.
    setPageCount(pageCount)
    if (data != null) {
      addPageData(data, emptyCallback)
    } else {
      emptyCallback?.invoke()
    }
  }

  fun notifyEmptyState(callback: ((Boolean) -> Unit)?) {
    if (!isRefresh()) {
      this.loadMoreModule.loadMoreFail()
    }

    callback?.invoke(isRefresh())
  }

  fun setPageCount(count: Int?) {
    if (count != null) {
      pagingState.pageCount = count
    }
  }
}
