package com.belberio.lib.common.page

import kotlinx.coroutines.flow.Flow

/**
 * A page source that keeps the next-page context of the last page it fetched and passes it on
 * when more is loaded.
 */
abstract class BasePageMultiSource<T : AnyItem> : PageSourceBinder<T>() {
    private var nextPageContext: HashMap<Any, Any>? = null

    abstract fun onFetch(
        loadMore: Boolean,
        pageContext: HashMap<Any?, Any?>
    ): Flow<List<PageMultiTypeItem<T>>>

    fun updatePageInfo(page: PageMultiType<T>) {
        nextPageContext = page.nextPageContext
    }

    override fun load(loadMore: Boolean, context: HashMap<Any, Any>): Flow<List<PageMultiTypeItem<T>>> {
        val pageContext = HashMap<Any?, Any?>(context)
        if (loadMore) {
            nextPageContext?.let { pageContext.putAll(it) }
        }
        return onFetch(loadMore, pageContext)
    }
}
