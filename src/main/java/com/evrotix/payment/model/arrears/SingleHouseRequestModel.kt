/*
 * Holds the values of one unpaid-bill request: six constructor values, all private and read-only.
 * Value equality covers every field. equals and hashCode read the fields in the same order, so two
 * models built from equal values are interchangeable as map or set keys. toString prints each
 * value.
 */
package com.evrotix.payment.model.arrears

import java.io.Serializable

/**
 * desc   :未缴费账单请求数据模型
 */
class SingleHouseRequestModel(
    private val userId: String,
    private val mobile: String,
    private val paymentSource: String,
    private val communityMsIdList: MutableList<String>,
    private val communityAndHouseInfo: CommunityAndHouseInfo,
    private val arrearsMonthSort: Int = 1,
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleHouseRequestModel) return false

        if (userId != other.userId) return false
        if (mobile != other.mobile) return false
        if (paymentSource != other.paymentSource) return false
        // The list is compared by its contents, so changing communityMsIdList after the model is
        // stored as a hash key changes its hashCode.
        if (communityMsIdList != other.communityMsIdList) return false
        if (communityAndHouseInfo != other.communityAndHouseInfo) return false
        if (arrearsMonthSort != other.arrearsMonthSort) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + mobile.hashCode()
        result = 31 * result + paymentSource.hashCode()
        result = 31 * result + communityMsIdList.hashCode()
        result = 31 * result + communityAndHouseInfo.hashCode()
        // The Int is folded in as it is; with the default arrearsMonthSort of 1, this step yields
        // 31 times the running hash plus 1.
        result = 31 * result + arrearsMonthSort
        return result
    }

    override fun toString(): String {
        return "SingleHouseRequestModel(userId=$userId, mobile=$mobile, paymentSource=$paymentSource, communityMsIdList=$communityMsIdList, communityAndHouseInfo=$communityAndHouseInfo, arrearsMonthSort=$arrearsMonthSort)"
    }

}
