/*
 * Immutable query for one page of paid bills: the user, optional community and house identifiers,
 * paging values and a year-month range, all held as Strings. The class only carries and compares
 * these values. It checks no format, so currentPage, pageSize and the range stay exactly as passed
 * in.
 */
package com.evrotix.payment.model.paid

import java.io.Serializable

/**
 * desc   :已缴请求体
 */
class HousePaidBillRequest(
    val userId: String,
    private val communityId: String?,
    val communityMsId: String?,
    val houseId: String?,
    val houseMsId: String?,
    val currentPage: String,
    val pageSize: String,
    val startYearMonth: String,
    val endYearMonth: String,
) : Serializable {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HousePaidBillRequest) return false

        if (userId != other.userId) return false
        // communityId has no public getter, but it still takes part in equality, hashing and
        // toString.
        if (communityId != other.communityId) return false
        if (communityMsId != other.communityMsId) return false
        if (houseId != other.houseId) return false
        if (houseMsId != other.houseMsId) return false
        // Requests that differ only in page or page size are unequal, so each page is a distinct
        // key.
        if (currentPage != other.currentPage) return false
        if (pageSize != other.pageSize) return false
        if (startYearMonth != other.startYearMonth) return false
        if (endYearMonth != other.endYearMonth) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        // Null hashes to 0, so with communityId null the result here is 31 times
        // userId.hashCode().
        result = 31 * result + (communityId?.hashCode() ?: 0)
        result = 31 * result + (communityMsId?.hashCode() ?: 0)
        result = 31 * result + (houseId?.hashCode() ?: 0)
        result = 31 * result + (houseMsId?.hashCode() ?: 0)
        result = 31 * result + currentPage.hashCode()
        result = 31 * result + pageSize.hashCode()
        result = 31 * result + startYearMonth.hashCode()
        result = 31 * result + endYearMonth.hashCode()
        return result
    }

    override fun toString(): String {
        return "HousePaidBillRequest(userId=$userId, communityId=$communityId, communityMsId=$communityMsId, houseId=$houseId, houseMsId=$houseMsId, currentPage=$currentPage, pageSize=$pageSize, startYearMonth=$startYearMonth, endYearMonth=$endYearMonth)"
    }
}
