/*
 * Adds paging to the group adapter through BaseQuickAdapter's load-more module. The constructor
 * flag is applied in init. Enabling also turns off the empty view, enables auto-loading, sets the
 * optional custom footer and attaches the listener. Callers then report each page with
 * loadMoreCompleted, or a failure with resetLoadMore. An injected LoadMoreModule can build the
 * module itself through addLoadMoreModule.
 */
package com.belberio.lib.page.group

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule

open class LoadMoreGroupAdapter(
    enabledLoadMore: Boolean = true,
    private var loadMoreFactory: LoadMoreModule? = null,
    private var loadMoreLayout: BaseLoadMoreView? = null,
    private val loadMoreListener: OnLoadMoreListener? = null
) : CardGroupAdapter(),
    LoadMoreModule {

    init {
        enableLoadMore(enabledLoadMore)
    }

    open fun enableLoadMore(enabled: Boolean) {
        loadMoreModule.isEnableLoadMore = enabled
        if (enabled) {
            // Loading is not triggered while the list is shorter than one screen.
            loadMoreModule.isEnableLoadMoreIfNotFullPage = false
            loadMoreModule.isAutoLoadMore = true
            isUseEmpty = false
            loadMoreLayout?.let { layout -> loadMoreModule.loadMoreView = layout }
            attachLoadMoreListener(loadMoreListener)
        }
    }

    fun resetLoadMore() {
        loadMoreModule.loadMoreFail()
    }

    fun loadMoreCompleted(refreshEnabled: Boolean) {
        loadMoreModule.loadMoreComplete()
        if (!refreshEnabled) {
            // With refresh disabled, each page also ends paging. data.size counts every item in
            // the adapter, not only the last page. For example, 8 items gives loadMoreEnd(true),
            // which hides the end footer, while 25 items gives loadMoreEnd(false), which shows it.
            loadMoreModule.loadMoreEnd(data.size < 10)
        }
    }

    fun attachLoadMoreListener(listener: OnLoadMoreListener?) {
        // The listener is dropped while load-more is disabled, so a listener passed here before
        // enabling has no effect.
        if (!loadMoreModule.isEnableLoadMore) return

        loadMoreModule.setOnLoadMoreListener(listener)
    }

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        // An injected module factory wins; when it is absent or returns null, the library's
        // default module is created.
        val holder = loadMoreFactory?.addLoadMoreModule(baseQuickAdapter)
        return holder ?: super.addLoadMoreModule(baseQuickAdapter)
    }
}
