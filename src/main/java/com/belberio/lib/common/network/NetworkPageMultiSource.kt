/*
 * Adapts a network page fetch to the page source. Subclasses supply fetchResult, and onFetch turns
 * each result into list items or an exception. A failed result ends the flow with SocketException
 * for network errors and PageSourceException otherwise. Successful data updates page info before
 * its items are emitted.
 */
package com.belberio.lib.common.network

import com.belberio.lib.common.page.AnyItem
import com.belberio.lib.common.page.BasePageMultiSource
import com.belberio.lib.common.page.PageMultiType
import com.belberio.lib.common.page.PageMultiTypeItem
import com.belberio.lib.common.page.PageSourceException
import com.belberio.lib.network.ResponseResult
import java.net.SocketException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

abstract class NetworkPageMultiSource<T : AnyItem> : BasePageMultiSource<T>() {

  /**
   * 抓取网络数据的结果
   * @param loadMore 是否加载更多
   * @param pageContext 加载数据时的页面上下文
   * */
  abstract fun fetchResult(
    loadMore: Boolean,
    pageContext: HashMap<Any?, Any?>
  ): Flow<ResponseResult<PageMultiType<T>>>

  override fun onFetch(
    loadMore: Boolean,
    pageContext: HashMap<Any?, Any?>
  ): Flow<List<PageMultiTypeItem<T>>> {
    // A successful result with null data updates nothing and emits an empty list.
    return fetchResult(loadMore, pageContext)
      .onEach { result ->
        if (!result.isSuccess()) {
          // Network errors get their own exception type, and all other failures share
          // PageSourceException.
          if (result.isNetworkError()) {
            throw SocketException(result.errorMessage())
          }
          throw PageSourceException(result.errorMessage())
        }
      }
      .onEach { result -> result.data()?.let { this.updatePageInfo(it) } }
      .map { result ->
        result.data()?.items ?: emptyList()
      }
  }
}
