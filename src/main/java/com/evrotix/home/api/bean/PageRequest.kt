/*
 * Serializable paging body holding a page number, page size and optional community id. All three
 * are private and show up only through equals, hashCode, toString or a serializer.
 */
package com.evrotix.home.api.bean

import java.io.Serializable

class PageRequest(
    private val pageNum: Int,
    private val pageSize: Int,
    private val communityId: String?
): Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageRequest) return false

        if (pageNum != other.pageNum) return false
        if (pageSize != other.pageSize) return false
        if (communityId != other.communityId) return false

        return true
    }

    /**
     * Example: pageNum 1, pageSize 20 and a null communityId give (31*1+20)*31+0 = 1581.
     */
    override fun hashCode(): Int {
        var result = pageNum
        result = 31 * result + pageSize
        result = 31 * result + (communityId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PageRequest(pageNum=$pageNum, pageSize=$pageSize, communityId=$communityId)"
    }
}
