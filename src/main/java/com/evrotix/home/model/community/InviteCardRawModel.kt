/*
 * Wraps one page of invite records as returned in a paged list response: the item list plus total,
 * pages, pageSize and pageNum counters. Only list and pages are readable outside the class, and
 * nothing in the class sets any field.
 */
package com.evrotix.home.model.community

import java.io.Serializable

class InviteCardRawModel : Serializable {
    lateinit var list: List<InviteCardItemModel>
        private set
    private var total = 0
    var pages = 0
        private set
    private var pageSize = 0
    private var pageNum = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InviteCardRawModel) return false

        // List equality compares elements in order, using InviteCardItemModel.equals on each
        // element.
        if (list != other.list) return false
        if (total != other.total) return false
        if (pages != other.pages) return false
        if (pageSize != other.pageSize) return false
        if (pageNum != other.pageNum) return false

        return true
    }

    override fun hashCode(): Int {
        // list is lateinit, so hashCode, equals and toString throw if it was never set.
        var result = list.hashCode()
        result = 31 * result + total
        result = 31 * result + pages
        result = 31 * result + pageSize
        result = 31 * result + pageNum
        return result
    }

    override fun toString(): String {
        return "InviteCardRawModel(list=$list, total=$total, pages=$pages, pageSize=$pageSize, pageNum=$pageNum)"
    }
}
