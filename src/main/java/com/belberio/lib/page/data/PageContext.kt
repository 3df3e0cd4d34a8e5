package com.belberio.lib.page.data

/**
 * The request parameters of a page (page number, cursor ...) that the server hands back for the
 * previous and next pages.
 */
typealias PageContext = HashMap<String, Any>
