/*
 * Generic serializable page of results: a list of items of type T plus four paging counters and an
 * optional map of extra values. equals and hashCode cover all six fields.
 */
package com.belberio.evrotix.work_order.bean

import java.io.Serializable

class PageBean<T> : Serializable {
    var data: List<T>? = null
    /**
     * The counters start at 0, so an unset counter cannot be told apart from a real zero.
     */
    var pageCount = 0
    var pageNum = 0
    var pageSize = 0
    var rowCount = 0
    var extraInfo: Map<String, Any>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // T is erased at runtime, so pages of different element types compare equal when their
        // data and counters match, for example when both lists are empty.
        if (other !is PageBean<*>) return false
        if (data != other.data) return false
        if (pageCount != other.pageCount) return false
        if (pageNum != other.pageNum) return false
        if (pageSize != other.pageSize) return false
        if (rowCount != other.rowCount) return false
        if (extraInfo != other.extraInfo) return false
        return true
    }

    override fun hashCode(): Int {
        var result = data?.hashCode() ?: 0
        result = 31 * result + pageCount
        result = 31 * result + pageNum
        result = 31 * result + pageSize
        result = 31 * result + rowCount
        result = 31 * result + (extraInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PageBean(data=$data, pageCount=$pageCount, pageNum=$pageNum, pageSize=$pageSize, rowCount=$rowCount, extraInfo=$extraInfo)"
    }


}
