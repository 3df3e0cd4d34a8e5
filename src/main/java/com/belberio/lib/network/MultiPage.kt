package com.belberio.lib.network

/**
 * One page of a paged list answer: the items and where the page stands (totalPage 0: unknown).
 */
class MultiPage<T>(
    val list: List<T>? = null,
    val pageNum: Int = 1,
    val pageSize: Int = 0,
    val totalPage: Int = 0,
    val total: Int = 0
)
