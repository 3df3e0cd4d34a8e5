package com.belberio.lib.common.page

import kotlinx.coroutines.CoroutineScope

/**
 * An event sent through PageContainerEvent: type picks the flow (0 and 3 primary, 1 secondary), scope,
 * when given, is the scope the emit runs in.
 */
data class PageEvent(
    val type: Int = 0,
    val value: Int = 0,
    val extra: Int = 0,
    val index: Int = 0,
    val scope: CoroutineScope? = null,
)
