/*
 * Holds one page of ParkingCardModel results from ParkingApi.fetchParkingCardPage with total,
 * pages, pageSize and pageNum counters, compared and hashed over all five fields; only list and
 * pages are readable from outside.
 */
package com.belberio.evrotix.parking.api.bean

import java.io.Serializable

/**
 * 停车卡分页列表
 */
class ParkingListCardRawModel : Serializable {
    /**
     * Because list is lateinit, equals, hashCode and toString throw if it was never assigned.
     */
    lateinit var list: List<ParkingCardModel>
        private set
    private var total: Int = 0
    var pages: Int = 0
        private set
    private var pageSize: Int = 0
    private var pageNum: Int = 0
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParkingListCardRawModel) return false

        if (list != other.list) return false
        if (total != other.total) return false
        if (pages != other.pages) return false
        if (pageSize != other.pageSize) return false
        if (pageNum != other.pageNum) return false

        return true
    }

    override fun hashCode(): Int {
        // Worked example: an empty list hashes to 1, then total 10, pages 1, pageSize 10 and
        // pageNum 1 give 41, 1272, 39442 and finally 1222703.
        var result = list.hashCode()
        result = 31 * result + total
        result = 31 * result + pages
        result = 31 * result + pageSize
        result = 31 * result + pageNum
        return result
    }

    override fun toString(): String {
        return "ParkingListCardRawModel(list=$list, total=$total, pages=$pages, pageSize=$pageSize, pageNum=$pageNum)"
    }
}
