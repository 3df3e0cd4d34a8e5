/*
 * Flow of PageModel values that reruns its stored block, with the collector as receiver, on every
 * collect call.
 */
package com.belberio.lib.common.network

import com.belberio.lib.page.model.PageModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PageModelFlow(
    private val block: suspend FlowCollector<PageModel<Any>>.() -> Unit
) : Flow<PageModel<Any>> {
    override suspend fun collect(collector: FlowCollector<PageModel<Any>>) {
        block(collector)
    }

}
