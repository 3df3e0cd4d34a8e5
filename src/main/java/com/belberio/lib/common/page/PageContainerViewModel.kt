/*
 * Drives a paged list. It owns the multi-type adapter, loads pages from a PageSource and exposes
 * refreshing, empty and error state as LiveData. setup must be called with a context fetcher and a
 * source; it starts the first load, and the adapter's load-more listener calls refresh(true) for
 * each later page. Every load passes the fetcher's context to the source, applies the result to
 * the adapter and reports the new item count through the registered callback.
 */
package com.belberio.lib.common.page

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.belberio.lib.utils.extensions.collectIn
import com.belberio.lib.utils.extensions.withLoading
import kotlinx.coroutines.flow.catch
import app.util.AppConfig
import app.util.ToastUtil
import viewmodel.BaseViewModel

import java.net.SocketException
import java.util.concurrent.atomic.AtomicBoolean

open class PageContainerViewModel : BaseViewModel(), PageItemOperator {
  private var onCountChanged: ((Int) -> Unit)? = null

  private var contextFetcher: PageContextFetcher? = null

  var pageSource: PageSource<*>? = null

  /**
   * Lets setup run at most once per view model; later calls change nothing and do not reload.
   */
  val initialized = AtomicBoolean(false)

  var emptyText: String? = "暂无记录"

  val refreshing = MutableLiveData(false)

  val emptyMessage = MutableLiveData<String?>()

  val errorMessage = MutableLiveData<String?>()

  val adapter: PageMultiTypeAdapter by lazy {
    PageMultiTypeAdapter().apply {
      addItemBinder(105, TextItemBinder())
      loadMoreModule.setOnLoadMoreListener {
        refresh(true)
      }
      registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
          // Removals that bypass refresh still update the empty message, so deleting the last row
          // shows the empty text.
          emptyMessage.value = if (data.isEmpty()) emptyText ?: "暂无记录" else null
        }
      })
    }
  }

  fun setup(contextFetcher: PageContextFetcher, pageSource: PageSource<*>?) {
    val value = initialized.getAndSet(true)
    if (value) {
      return
    }
    this.contextFetcher = contextFetcher
    this.pageSource = pageSource
    refresh()
  }

  override fun setOnItemCountChanged(callback: (Int) -> Unit) {
    onCountChanged = callback
  }

  override fun <T : AnyItem> insertItem(index: Int, item: PageMultiTypeItem<T>) {
    @Suppress("UNCHECKED_CAST")
    adapter.addData(index, item as PageMultiTypeItem<AnyItem>)
    adapter.recyclerView.scrollToPosition(index)
  }

  override fun notifyItemChanged(index: Int) {
    adapter.notifyItemChanged(index)
  }

  override fun getItem(position: Int): PageMultiTypeItem<AnyItem>? {
    // Positions out of range, negative ones included, return null instead of throwing.
    if (adapter.itemCount > position && position >= 0) {
      @Suppress("UNCHECKED_CAST")
      return adapter.getItem(position) as PageMultiTypeItem<AnyItem>
    }
    return null
  }

  override fun refresh(loadMore: Boolean) {
    // Until setup supplies a source, refresh does nothing.
    val pageSource = pageSource ?: return

    // Load-more stays enabled only for a next-page load; a full refresh switches it off here.
    adapter.loadMoreModule.isEnableLoadMore = loadMore

    // Without a fetcher or a context, the source receives an empty map.
    val context = contextFetcher?.fetchContext() ?: hashMapOf<Any, Any>()

    pageSource.load(loadMore, context).withLoading(refreshing, loadMore).catch {
      if (loadMore) {
        adapter.onLoadError(loadMore)
      } else {
        adapter.onLoadError(loadMore)
        // If rows are already shown, a failed refresh only shows a toast and keeps the list. On an
        // empty list, a SocketException goes to errorMessage and a PageSourceException to
        // emptyMessage. Any other error leaves both null.
        if (adapter.itemCount > 0) {
          ToastUtil.showToastWithDetail(it.message)
        } else {
          errorMessage.value = null
          emptyMessage.value = null
          when (it) {
            is SocketException -> {
              errorMessage.value = it.message
            }

            is PageSourceException -> {
              // Debug builds show the source's own message in place of the empty text.
              emptyMessage.value = if (AppConfig.debug) it.message else emptyText ?: "暂无记录"
            }
          }
          onCountChanged?.invoke(adapter.itemCount)
        }
      }
    }.collectIn(viewModelScope) {
      refreshing.value = false
      errorMessage.value = null

      @Suppress("UNCHECKED_CAST")
      adapter.applyPageData(it as List<PageMultiTypeItem<AnyItem>>, loadMore)
      // For example, if the adapter holds 0 items after the page is applied, the empty text is
      // shown and the callback receives 0.
      emptyMessage.value = if (adapter.itemCount > 0) null else emptyText ?: "暂无记录"
      onCountChanged?.invoke(adapter.itemCount)
    }
  }
}
