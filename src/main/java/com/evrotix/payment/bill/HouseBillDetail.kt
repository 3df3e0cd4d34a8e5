/*
 * Holds one house's bill summary: its identity and location names, its money totals, and the
 * per-item breakdown in itemList, all as mutable properties set after construction. equals,
 * hashCode and toString read every property, so every lateinit one must be set first or these
 * methods throw UninitializedPropertyAccessException.
 */
package com.evrotix.payment.bill

import java.io.Serializable

class HouseBillDetail: Serializable {
    /**
     * Compared and hashed through HouseBillDetailItem's own equals and hashCode, element by
     * element in list order.
     */
    lateinit var itemList: List<HouseBillDetailItem>

    /**
     * Unlike the other totals this is a String, so equals compares its text: "1.0" and "1.00" are
     * unequal.
     */
    lateinit var totalHold: String

    var totalCollection: Double = 0.0

    lateinit var houseId: String

    lateinit var houseName: String

    var totalArrears: Double = 0.0

    var totalPay: Double = 0.0

    var totalAmount: Double = 0.0

    var totalPenaltyAmount: Double = 0.0

    var assetId: String? = null

    var assetName: String? = null

    lateinit var buildingName: String

    lateinit var unitName: String

    lateinit var communityName: String

    /**
     * Doubles are compared with compareTo rather than ==, which makes NaN equal to NaN and 0.0
     * unequal to -0.0; this matches Double.hashCode, so equal objects always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HouseBillDetail) return false

        if (assetId != other.assetId) return false
        if (assetName != other.assetName) return false
        if (buildingName != other.buildingName) return false
        if (communityName != other.communityName) return false
        if (houseId != other.houseId) return false
        if (houseName != other.houseName) return false
        if (itemList != other.itemList) return false
        if (totalAmount.compareTo(other.totalAmount) != 0) return false
        if (totalArrears.compareTo(other.totalArrears) != 0) return false
        if (totalCollection.compareTo(other.totalCollection) != 0) return false
        if (totalHold != other.totalHold) return false
        if (totalPay.compareTo(other.totalPay) != 0) return false
        if (totalPenaltyAmount.compareTo(other.totalPenaltyAmount) != 0) return false
        if (unitName != other.unitName) return false

        return true
    }

    /**
     * Folds each property in with the 31 multiplier, covering the same fourteen properties that
     * equals checks; a null assetId or assetName adds 0.
     */
    override fun hashCode(): Int {
        var result = assetId?.hashCode() ?: 0
        result = 31 * result + (assetName?.hashCode() ?: 0)
        result = 31 * result + buildingName.hashCode()
        result = 31 * result + communityName.hashCode()
        result = 31 * result + houseId.hashCode()
        result = 31 * result + houseName.hashCode()
        result = 31 * result + itemList.hashCode()
        result = 31 * result + totalAmount.hashCode()
        result = 31 * result + totalArrears.hashCode()
        result = 31 * result + totalCollection.hashCode()
        result = 31 * result + totalHold.hashCode()
        result = 31 * result + totalPay.hashCode()
        result = 31 * result + totalPenaltyAmount.hashCode()
        result = 31 * result + unitName.hashCode()
        return result
    }

    override fun toString(): String {
        return "HouseBillDetail(assetId=$assetId, assetName=$assetName, buildingName=$buildingName, communityName=$communityName, houseId=$houseId, houseName=$houseName, itemList=$itemList, totalAmount=$totalAmount, totalArrears=$totalArrears, totalCollection=$totalCollection, totalHold=$totalHold, totalPay=$totalPay, totalPenaltyAmount=$totalPenaltyAmount, unitName=$unitName)"
    }
}
