package com.belberio.lib.common.page

/**
 * Gives the context map a page sends with its first request.
 */
interface PageContextFetcher {
    fun fetchContext(): HashMap<Any, Any>?
}
