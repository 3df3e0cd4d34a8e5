package com.belberio.lib.common.page

import kotlinx.coroutines.flow.Flow

/**
 * Loads the rows of a multi-type page: the first page, or with loadMore the next one.
 */
interface PageSource<T : AnyItem> {
    fun load(loadMore: Boolean, context: HashMap<Any, Any>): Flow<List<PageMultiTypeItem<T>>>
}
