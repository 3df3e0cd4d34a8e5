/*
 * Extension functions that put paged results into a BindingLoadMoreAdapter and report through a
 * callback whether the list is empty.
 */
package app.paging

import androidx.databinding.ViewDataBinding
import com.belberio.evrotix.R
import app.util.ToastUtil
import com.belberio.lib.network.MultiPage
import ui.loadmore.BindingLoadMoreAdapter

fun <T> BindingLoadMoreAdapter<out ViewDataBinding, T>.finishLoadingState(
  isError: Boolean,
  callback: ((Boolean) -> Unit)?
) {
  if (isError) {
    //没有数据不展示
    if (data.isNotEmpty()) {
      ToastUtil.showToastRes(context, R.string.load_failed)
    }
  } else {
    loadMoreModule.isEnableLoadMore = true
    loadMoreModule.loadMoreFail()
  }
  // On both branches the callback receives whether the list is empty.
  callback?.invoke(data.isEmpty())
}

fun <T> BindingLoadMoreAdapter<out ViewDataBinding, T>.getPageSize() = pageInfo.pageNum

fun <T> BindingLoadMoreAdapter<out ViewDataBinding, T>.setPageData(
  data: MultiPage<T>,
  isRefresh: Boolean,
  callback: ((Boolean) -> Unit)?
) {
  // A refresh clears the page state and the items first, so the list below is treated as the first
  // page.
  if (isRefresh) {
    pageInfo.resetPage()
    this.data.clear()
  }

  // A null list leaves both the items and the page count unchanged, and the empty check below then
  // judges what is already shown.
  data.list?.let { list ->
    pageInfo.pageCount = data.totalPage
    if (pageInfo.isFirstPage) {
      setList(list)
    } else {
      addData(list)
    }
  }

  if (this.data.isEmpty()) {
    callback?.invoke(true)
  } else {
    callback?.invoke(false)

    if (pageInfo.isLastPage) {
      loadMoreModule.loadMoreEnd(pageInfo.isFirstPage)
    } else {
      loadMoreModule.isEnableLoadMore = true
      loadMoreModule.loadMoreComplete()
      pageInfo.nextPage()
    }
  }
}
