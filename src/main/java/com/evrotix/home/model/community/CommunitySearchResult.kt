/*
 * Holds one page of community search results: page size, page number, page count and row count,
 * all starting at 0, plus a lateinit list of CommunityInfo.
 */
package com.evrotix.home.model.community

import java.io.Serializable

/**
 * 小区列表
 */
class CommunitySearchResult : Serializable {
    //每页显示数量
    var pageSize = 0

    //第N页
    var pageNum = 0

    //总共有多少页
    var pageCount = 0

    //总条数
    var rowCount = 0

    /**
     * 小区列表
     */
    lateinit var data: List<CommunityInfo>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommunitySearchResult) return false

        if (pageSize != other.pageSize) return false
        if (pageNum != other.pageNum) return false
        if (pageCount != other.pageCount) return false
        if (rowCount != other.rowCount) return false
        // List equality compares elements in order using CommunityInfo.equals, so the same records
        // in a different order are unequal.
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashing starts from pageSize itself rather than from 0.
        var result = pageSize
        result = 31 * result + pageNum
        result = 31 * result + pageCount
        result = 31 * result + rowCount
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommunitySearchResult(pageSize=$pageSize, pageNum=$pageNum, pageCount=$pageCount, rowCount=$rowCount, data=$data)"
    }


}
