/*
 * Fetches the my-posts pages from queryMyPosts for the network page source, with the page context
 * passed as the query state.
 */
package com.evrotix.discovery.repository

import com.belberio.lib.common.model.PostInfo
import com.belberio.lib.common.network.NetworkPageMultiSource
import com.belberio.lib.common.page.PageMultiType
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.utils.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class MyPostPageMultiSource : NetworkPageMultiSource<PostInfo>() {
    override fun onFetchNetwork(
        loadMore: Boolean,
        pageContext: HashMap<Any, Any>
    ): Flow<ResponseResult<PageMultiType<PostInfo>>> {
        return CommentRepository.get()
            .queryMyPosts(pageContext).onEach {
                if (!it.isValid()) {
                    Logger.e("Discovery", "MyPostPageMultiSource ${it.message()}")
                }
            }
    }
}
