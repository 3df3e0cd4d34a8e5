package com.belberio.lib.common.page

/**
 * A row model of a multi-type page (PageMultiTypeItem.item).
 */
interface AnyItem
