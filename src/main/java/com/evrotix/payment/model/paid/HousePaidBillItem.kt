/*
 * Holds one paid-bill line item: a year label and six Double amounts, four of them private. Value
 * equality covers all seven fields. belongYear is lateinit, so equals, hashCode and toString throw
 * UninitializedPropertyAccessException until it is set.
 */
package com.evrotix.payment.model.paid

import java.io.Serializable

/**
 * desc   :已缴账单条目
 */
class HousePaidBillItem : Serializable {
    lateinit var belongYear: String //归属年度
    var arrearsPrice: Double = 0.0 //应缴款
    /**
     * These four amounts are private and have no setter, and nothing in this class moves them from
     * 0.0.
     */
    private var collectionPrice = 0.0 //实收款
    private var discountPrice = 0.0 //优惠金额
    private var holdPrice = 0.0 //保留金额（已销方）
    private var payPrice = 0.0 //已缴金额
    var sumPrice = 0.0 //合计

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HousePaidBillItem) return false

        // compareTo, rather than ==, makes NaN equal to NaN and 0.0 unequal to -0.0. This matches
        // Double.hashCode, which also tells those pairs apart.
        if (arrearsPrice.compareTo(other.arrearsPrice) != 0) return false
        if (belongYear != other.belongYear) return false
        if (collectionPrice.compareTo(other.collectionPrice) != 0) return false
        if (discountPrice.compareTo(other.discountPrice) != 0) return false
        if (holdPrice.compareTo(other.holdPrice) != 0) return false
        if (payPrice.compareTo(other.payPrice) != 0) return false
        if (sumPrice.compareTo(other.sumPrice) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = arrearsPrice.hashCode()
        result = 31 * result + belongYear.hashCode()
        result = 31 * result + collectionPrice.hashCode()
        result = 31 * result + discountPrice.hashCode()
        result = 31 * result + holdPrice.hashCode()
        result = 31 * result + payPrice.hashCode()
        result = 31 * result + sumPrice.hashCode()
        return result
    }

    override fun toString(): String {
        return "HousePaidBillItem(arrearsPrice=$arrearsPrice, belongYear=$belongYear, collectionPrice=$collectionPrice, discountPrice=$discountPrice, holdPrice=$holdPrice, payPrice=$payPrice, sumPrice=$sumPrice)"
    }

}
