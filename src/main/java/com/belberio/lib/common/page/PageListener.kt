package com.belberio.lib.common.page

/**
 * Listener a page hands to its card binders (PageMultiTypeBinder.listener).
 */
interface PageListener
