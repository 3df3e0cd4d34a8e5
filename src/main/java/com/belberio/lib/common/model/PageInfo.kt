/*
 * Holds one page of results: its items, page number, size and counts.
 */
package com.belberio.lib.common.model

import java.io.Serializable

data class PageInfo<T>(
    var data: List<T>? = null,
    var pageCount: Int = 0,
    var pageNum: Int = 0,
    var pageSize: Int = 0,
    var rowCount: Int = 0,
) : Serializable
