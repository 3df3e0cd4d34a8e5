package com.belberio.lib.common.page

/**
 * A new, empty page context map.
 */
fun emptyPageContext(): HashMap<Any, Any> = hashMapOf()
