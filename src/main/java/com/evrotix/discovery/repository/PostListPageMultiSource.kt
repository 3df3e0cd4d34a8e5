/*
 * Loads pages of posts from CommentRepository and decides what to emit for each response.
 * Responses for further pages pass straight through. A successful first-page response goes through
 * cachePageList under a key built from the page context. A failed first-page response is logged,
 * then the cached page is emitted only if it is a success, along with the failed response. Because
 * flatMapLatest is used, a newer response cancels the flow still running for the previous one.
 */
package com.evrotix.discovery.repository

import com.belberio.lib.common.model.PostInfo
import com.belberio.lib.common.network.NetworkPageMultiSource
import com.belberio.lib.common.page.PageMultiType
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.utils.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import java.util.HashMap

class PostListPageMultiSource : NetworkPageMultiSource<PostInfo>() {

    override fun onFetchNetwork(
        loadMore: Boolean,
        pageContext: HashMap<Any, Any>
    ): Flow<ResponseResult<PageMultiType<PostInfo>>> {
        // The key is the map's string form, so contexts with the same entries in the same
        // iteration order share one cache entry.
        val key = pageContext.toString()
        return CommentRepository.getInstance().getPostList(pageContext).flatMapLatest { result ->
            when {
                // When loading more pages, the cache is neither written nor read here.
                loadMore -> flowOf(result)

                result.isSuccess -> cachePageList(result, key)

                else -> {
                    Logger.error("Discovery", "PostListPageMultiSource ${result.message}")
                    // On failure, emit the cached page if it is usable, then the failed response
                    cachePageListFromProvider(result, key).flatMapLatest { cacheResult ->
                        merge(
                            flowOf(cacheResult).filter { it.isSuccess },
                            flowOf(result)
                        )
                    }
                }
            }
        }
    }
}
