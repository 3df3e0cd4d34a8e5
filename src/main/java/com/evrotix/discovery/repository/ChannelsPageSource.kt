/*
 * Builds channel pages from the repository's channel query for the given page context. Each
 * response is turned, in order, into a flow of channel lists: a valid one through cacheChannels,
 * an invalid one is logged and replaced by the list from cacheChannelsFromProvider.
 */
package com.evrotix.discovery.repository

import android.app.Application
import com.belberio.lib.common.page.PageDataSource
import com.belberio.lib.common.page.PageSourceException
import com.belberio.lib.network.isNetworkError
import com.belberio.lib.utils.Logger
import com.evrotix.discovery.repository.model.ChannelInfo
import java.net.SocketException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.flatMapConcat

class ChannelsPageSource(val context: Application) : PageDataSource.Source<List<ChannelInfo>>() {
    override fun fetch(
        loadMore: Boolean,
        pageContext: HashMap<Any, Any>
    ): Flow<List<ChannelInfo>> {
        // flatMapConcat collects each inner flow to the end before it takes the next response.
        return CommentRepository.get().queryChannels(pageContext).flatMapConcat { res ->
            if (res.isValid()) {
                cacheChannels(res)
            } else {
                Logger.e("Discovery", "ChannelsPageSource ${res.message()}")
                // Fall back to the cached channels; fail only when there are none
                cacheChannelsFromProvider(res).onEach {
                    if (it.isEmpty()) {
                        // An empty fallback list ends the flow with a SocketException for a
                        // network error and a PageSourceException otherwise.
                        if (isNetworkError(res)) {
                            throw SocketException(res.message())
                        } else {
                            throw PageSourceException(res.message())
                        }
                    }
                }
            }
        }
    }

    override fun asBinder(): ChannelsPageSource = this
}
