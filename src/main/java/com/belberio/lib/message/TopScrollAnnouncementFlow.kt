package com.belberio.lib.message

import com.belberio.lib.network.MultiPage
import com.belberio.lib.network.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each upstream response to the list of its page, or an empty list when the page has none. */
class TopScrollAnnouncementFlow(
    private val upstream: Flow<ResponseResult<MultiPage<MessageInfo>>>
) : Flow<List<MessageInfo>> {
    override suspend fun collect(collector: FlowCollector<List<MessageInfo>>) {
        // Each collect starts a fresh upstream collection, wrapping the collector so every
        // response is mapped before reaching it.
        upstream.collect(TopScrollAnnouncementCollector(collector, this))
    }
}
