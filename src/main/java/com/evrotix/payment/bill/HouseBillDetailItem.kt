/*
 * Describes one charge line of a house bill: a set of price amounts, an id and name, a memo, and
 * optional meter data that Gson maps from the JSON keys named in the annotations. subtitles
 * derives display text from summaryMeterList on every read and stores nothing. equals and hashCode
 * cover the same fifteen stored properties and leave out subtitles, since it follows from
 * summaryMeterList.
 */
package com.evrotix.payment.bill

import com.google.gson.annotations.SerializedName
import com.evrotix.payment.arrears.SummaryMeter
import com.evrotix.payment.arrears.UsageDetail

import java.io.Serializable

class HouseBillDetailItem: Serializable {

    var arrearsPenaltyPrice: Double = 0.0

    var arrearsPrice: Double = 0.0

    var collectionPrice: Double = 0.0

    var discountPrice: Double = 0.0

    var holdPrice: Double = 0.0

    /**
     * The only lateinit property: reading it, or calling equals, hashCode or toString, before it
     * is set throws UninitializedPropertyAccessException.
     */
    lateinit var itemId: String

    var itemName: String? = null

    var otherPenaltyPrice: Double = 0.0

    var payPenaltyPrice: Double = 0.0

    var payPrice: Double = 0.0

    var sumPenaltyPrice: Double = 0.0

    var sumPrice: Double = 0.0

    /**
     * Gson reads this from the JSON key meterDetail, so a payload that only has a usageDetail key
     * leaves it null.
     */
    @SerializedName("meterDetail")
    var usageDetail: UsageDetail? = null

    /**
     * Computed on each access with no backing field, so Gson neither reads nor writes it. Null
     * subtitles are dropped before joining: subtitles "Cold", null, "Hot" give "Cold\nHot"; an
     * empty list gives an empty string and a null list gives null.
     */
    val subtitles: String?
        get() = summaryMeterList?.mapNotNull { it.subtitle }?.joinToString(separator = "\n")

    @SerializedName("summaryMeterList")
    var summaryMeterList: List<SummaryMeter>? = null

    var memo: String? = null

    /**
     * Double fields use compareTo, so NaN equals NaN and 0.0 differs from -0.0, in step with the
     * Double.hashCode values that hashCode mixes in.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HouseBillDetailItem) return false

        if (arrearsPenaltyPrice.compareTo(other.arrearsPenaltyPrice) != 0) return false
        if (arrearsPrice.compareTo(other.arrearsPrice) != 0) return false
        if (collectionPrice.compareTo(other.collectionPrice) != 0) return false
        if (discountPrice.compareTo(other.discountPrice) != 0) return false
        if (holdPrice.compareTo(other.holdPrice) != 0) return false
        if (itemId != other.itemId) return false
        if (itemName != other.itemName) return false
        if (otherPenaltyPrice.compareTo(other.otherPenaltyPrice) != 0) return false
        if (payPenaltyPrice.compareTo(other.payPenaltyPrice) != 0) return false
        if (payPrice.compareTo(other.payPrice) != 0) return false
        if (sumPenaltyPrice.compareTo(other.sumPenaltyPrice) != 0) return false
        if (sumPrice.compareTo(other.sumPrice) != 0) return false
        if (memo != other.memo) return false
        if (usageDetail != other.usageDetail) return false
        if (summaryMeterList != other.summaryMeterList) return false

        return true
    }

    /**
     * Each step multiplies by 31 and adds the next property's hash; any nullable property that is
     * null adds 0.
     */
    override fun hashCode(): Int {
        var result = arrearsPenaltyPrice.hashCode()
        result = 31 * result + arrearsPrice.hashCode()
        result = 31 * result + collectionPrice.hashCode()
        result = 31 * result + discountPrice.hashCode()
        result = 31 * result + holdPrice.hashCode()
        result = 31 * result + itemId.hashCode()
        result = 31 * result + (itemName?.hashCode() ?: 0)
        result = 31 * result + otherPenaltyPrice.hashCode()
        result = 31 * result + payPenaltyPrice.hashCode()
        result = 31 * result + payPrice.hashCode()
        result = 31 * result + sumPenaltyPrice.hashCode()
        result = 31 * result + sumPrice.hashCode()
        result = 31 * result + (memo?.hashCode() ?: 0)
        result = 31 * result + (usageDetail?.hashCode() ?: 0)
        result = 31 * result + (summaryMeterList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HouseBillDetailItem(arrearsPenaltyPrice=$arrearsPenaltyPrice, arrearsPrice=$arrearsPrice, collectionPrice=$collectionPrice, discountPrice=$discountPrice, holdPrice=$holdPrice, itemId=$itemId, itemName=$itemName, otherPenaltyPrice=$otherPenaltyPrice, payPenaltyPrice=$payPenaltyPrice, payPrice=$payPrice, sumPenaltyPrice=$sumPenaltyPrice, sumPrice=$sumPrice, memo=$memo, usageDetail=$usageDetail, summaryMeterList=$summaryMeterList)"
    }
}
