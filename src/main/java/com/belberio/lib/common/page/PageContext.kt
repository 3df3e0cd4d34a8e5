package com.belberio.lib.common.page

/**
 * The context a page container starts with: the routed provider's map, then the binder's map
 * over it.
 */
class PageContext(
    private val provider: PageContextProvider?,
    private val binder: PageContextBinder?
) : PageContextFetcher {
    override fun fetchContext(): HashMap<Any, Any> {
        val context = HashMap<Any, Any>()
        provider?.pageContext?.let { context.putAll(it) }
        binder?.pageContext?.let { context.putAll(it) }
        return context
    }
}
