/*
 * Unwraps each upstream response into its page's message list and emits that list to the
 * downstream collector.
 */
package com.belberio.lib.message

import com.belberio.lib.network.MultiPage
import com.belberio.lib.network.ResponseResult
import kotlinx.coroutines.flow.FlowCollector

class TopScrollAnnouncementCollector(
    private val downstream: FlowCollector<List<MessageInfo>>,
    private val outer: TopScrollAnnouncementFlow
) : FlowCollector<ResponseResult<MultiPage<MessageInfo>>> {
    override suspend fun emit(value: ResponseResult<MultiPage<MessageInfo>>) {
        val result = value.data
        // A response whose data is null throws here, and a page with a null list is emitted as an
        // empty list.
        downstream.emit((result!!.list ?: listOf()))
    }
}
