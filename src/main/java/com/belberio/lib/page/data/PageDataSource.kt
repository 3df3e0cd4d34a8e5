/*
 * Drives paged loading for a provider whose adapter supports load-more. refresh replaces the
 * content and nextPage appends to it; both send a PageParam and a Callback through the injected
 * requester. On success the callback applies the page, updates pagingState from the model, tells
 * the adapter whether another page exists, then passes the page to delegate and to onComplete. The
 * adapter's load-more trigger calls nextPage, and refresh runs only through intercept.
 */
package com.belberio.lib.page.data

import com.belberio.lib.page.group.LoadMoreGroupAdapter
import com.belberio.lib.page.model.PageModel
import pagecontext.PageContextHolder
import pagecontext.copyContext
import app.ixrevo.PageHandler
import app.ixrevo.createPageHandler

class PageDataSource(
    val dataProvider: PageDataProvider<out LoadMoreGroupAdapter>,
    private val requester: (param: PageParam, callback: PageCallback) -> Unit
) : PageHandler<PageModel<*>?> {
    /**
     * The load-more lambda reads this when it fires, so a value set after construction still
     * becomes the onComplete of adapter-triggered nextPage calls.
     */
    var refreshCallback: ((model: PageModel<*>?) -> Unit)? = null
    /**
     * deliver and intercept are forwarded to this handler.
     */
    private val delegate: PageHandler<PageModel<*>?> = createPageHandler()
    /**
     * nextPage takes its default context from here, and refresh's default start context is a copy
     * of its current context.
     */
    val pagingState = PageContextHolder()

    private class PrevPageHandler : (PageModel<*>?) -> Unit {
        lateinit var source: PageDataSource
        override fun invoke(model: PageModel<*>?) {
            source.dataProvider.insertPage(model)
        }
    }

    init {
        // Registered in init, so load-more is wired as soon as the source exists.
        dataProvider.adapter.attachLoadMoreListener {
            nextPage(onComplete = refreshCallback)
        }
    }

    override fun deliver(page: PageModel<*>?) {
        delegate.deliver(page)
    }

    override fun intercept(context: PageContext, handler: (context: PageContext) -> Unit) {
        delegate.intercept(context, handler)
    }

    private fun createCallback(
        onComplete: ((PageModel<*>?) -> Unit)?, handler: (model: PageModel<*>?) -> Unit
    ): PageCallback {
        return Callback(handler, this, onComplete)
    }

    private fun createParam(
        mode: Int, context: PageContext, dataProvider: PageDataProvider<out LoadMoreGroupAdapter>,
    ): PageParam {
        return PageParam(
            pageContext = context,
            dataProvider = dataProvider,
            mode = mode
        )
    }

    private class Callback(
        private val handler: (model: PageModel<*>?) -> Unit,
        private val source: PageDataSource,
        private val onComplete: ((model: PageModel<*>?) -> Unit)?
    ) :
        PageCallback {
        override fun onError(error: PageError) {
            // Request mode 3 is the load-more request issued by nextPage.
            if (error.requestMode == 3) {
                // Only a failed nextPage resets load-more; a failed refresh leaves the load-more
                // state alone. Either way null is then delivered and passed to onComplete.
                source.dataProvider.adapter.resetLoadMore()
            }
            source.deliver(null)
            onComplete?.invoke(null)
        }

        override fun onSuccess(model: PageModel<*>?) {
            // The page is applied first, then pagingState is updated from the model.
            // hasNextPageContext is read only after that update, so the adapter learns whether to
            // keep offering load-more based on the page just received.
            handler.invoke(model)
            source.pagingState.updateContexts(model)
            source.dataProvider.adapter.loadMoreCompleted(source.pagingState.hasNextPageContext())
            source.deliver(model)
            onComplete?.invoke(model)
        }
    }

    fun nextPage(
        nextPageContext: PageContext = pagingState.getNextPageContext(),
        onComplete: ((model: PageModel<*>?) -> Unit)?
    ) {
        // Mode 3 is always used here, matching the check in onError.
        val param = createParam(3, nextPageContext, dataProvider)
        val callback = createCallback(onComplete) {
            dataProvider.appendPage(it)
        }
        requester(param, callback)
    }

    /**
     * requestMode becomes PageParam.mode, which error() copies into PageError.requestMode.
     */
    fun refresh(
        startContext: PageContext = copyContext(pagingState.getPageContext()),
        requestMode: Int = 1,
        onComplete: ((model: PageModel<*>?) -> Unit)? = null
    ) {
        // The request is sent only if intercept invokes the handler. The context it passes is the
        // one sent, and it may differ from startContext.
        intercept(startContext) { context ->
            val param = createParam(mode = requestMode, context = context, dataProvider)
            val callback = createCallback(onComplete) { dataProvider.replacePage(it) }
            requester(param, callback)
        }
    }

}
