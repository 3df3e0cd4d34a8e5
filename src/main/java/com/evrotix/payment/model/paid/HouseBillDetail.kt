/*
 * Carries a house's bill summary: nullable location names, Double totals defaulting to 0.0, a text
 * totalHold and a list of HouseBillDetailItem lines. equals and hashCode read the same twelve
 * fields in the same alphabetical order, and the list part compares each item through
 * HouseBillDetailItem.equals. Since every field is a var, changing one after the instance is used
 * as a hash key moves its hash.
 */
package com.evrotix.payment.model.paid

import java.io.Serializable

class HouseBillDetail : Serializable {

    /**小区名称*/
    var communityName: String? = null
    /**栋宇*/
    var buildingName: String? = null
    /**单元名称*/
    var unitName: String? = null
    /**房屋名称*/
    var houseName: String? = null
    var houseId: String? = null
    /**总金额*/
    var totalAmount: Double = 0.toDouble()
    /**账单项 */
    var itemList: List<HouseBillDetailItem>? = null
    /**
     * Like totalAmount, these totals are Double values that start at 0.0 and are never null.
     */
    var totalArrears: Double = 0.toDouble()
    var totalCollection: Double = 0.toDouble()
    /**
     * totalHold is the one total kept as nullable text, so it is compared and hashed as a String,
     * not a number.
     */
    var totalHold: String? = null
    var totalPay: Double = 0.toDouble()
    var totalPenaltyAmount: Double = 0.toDouble()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HouseBillDetail) return false

        if (buildingName != other.buildingName) return false
        if (communityName != other.communityName) return false
        if (houseId != other.houseId) return false
        if (houseName != other.houseName) return false
        if (itemList != other.itemList) return false
        // Each Double total must match exactly with no tolerance, so a total of 0.1+0.2 differs
        // from one of 0.3.
        if (totalAmount != other.totalAmount) return false
        if (totalArrears != other.totalArrears) return false
        if (totalCollection != other.totalCollection) return false
        if (totalHold != other.totalHold) return false
        if (totalPay != other.totalPay) return false
        if (totalPenaltyAmount != other.totalPenaltyAmount) return false
        if (unitName != other.unitName) return false

        return true
    }

    /**
     * A null String field, totalHold or itemList contributes 0, as equals accepts nulls in the same
     * fields.
     */
    override fun hashCode(): Int {
        var result = buildingName?.hashCode() ?: 0
        result = 31 * result + (communityName?.hashCode() ?: 0)
        result = 31 * result + (houseId?.hashCode() ?: 0)
        result = 31 * result + (houseName?.hashCode() ?: 0)
        result = 31 * result + (itemList?.hashCode() ?: 0)
        // 0.0 hashes to 0, so an instance with all totals at their defaults and all other fields
        // null hashes to 0.
        result = 31 * result + totalAmount.hashCode()
        result = 31 * result + totalArrears.hashCode()
        result = 31 * result + totalCollection.hashCode()
        result = 31 * result + (totalHold?.hashCode() ?: 0)
        result = 31 * result + totalPay.hashCode()
        result = 31 * result + totalPenaltyAmount.hashCode()
        result = 31 * result + (unitName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HouseBillDetail(buildingName=$buildingName, communityName=$communityName, houseId=$houseId, " +
                "houseName=$houseName, itemList=$itemList, totalAmount=$totalAmount, totalArrears=$totalArrears, " +
                "totalCollection=$totalCollection, totalHold=$totalHold, totalPay=$totalPay, " +
                "totalPenaltyAmount=$totalPenaltyAmount, unitName=$unitName)"
    }
}
