/*
 * Holds one house's paid bills: location names, optional asset and house identifiers, a list of
 * YearList entries, an order status and a total. Five properties are lateinit, so equals, hashCode
 * and toString throw UninitializedPropertyAccessException until buildingName, communityName,
 * yearList, orderStatus and unitName are all set. Equality compares all ten fields, with the
 * Double total compared through compareTo.
 */
package com.evrotix.payment.model.paid

import java.io.Serializable

/**
 * desc   :已缴账单列表
 */
class HousePaidBillList : Serializable {
    lateinit var buildingName: String
    lateinit var communityName: String
    var assetId: String? = null
    private var assetName: String? = null
    var houseId: String? = null
    private var houseName: String? = null
    lateinit var yearList: List<YearList>
    lateinit var orderStatus: String
    private var totalArrears = 0.0
    private lateinit var unitName: String

    companion object {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HousePaidBillList) return false

        if (buildingName != other.buildingName) return false
        if (communityName != other.communityName) return false
        if (assetId != other.assetId) return false
        if (assetName != other.assetName) return false
        if (houseId != other.houseId) return false
        if (houseName != other.houseName) return false
        // List equality goes element by element, so this step also relies on YearList's own
        // equals.
        if (yearList != other.yearList) return false
        if (orderStatus != other.orderStatus) return false
        // compareTo treats NaN as equal to itself and 0.0 as different from -0.0, in line with the
        // totalArrears.hashCode step below.
        if (totalArrears.compareTo(other.totalArrears) != 0) return false
        if (unitName != other.unitName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = buildingName.hashCode()
        result = 31 * result + communityName.hashCode()
        // A null id adds 0, so two lists that both lack assetId still hash alike.
        result = 31 * result + (assetId?.hashCode() ?: 0)
        result = 31 * result + (assetName?.hashCode() ?: 0)
        result = 31 * result + (houseId?.hashCode() ?: 0)
        result = 31 * result + (houseName?.hashCode() ?: 0)
        result = 31 * result + yearList.hashCode()
        result = 31 * result + orderStatus.hashCode()
        result = 31 * result + totalArrears.hashCode()
        result = 31 * result + unitName.hashCode()
        return result
    }

    override fun toString(): String {
        return "HousePaidBillList(buildingName=$buildingName, communityName=$communityName, assetId=$assetId, assetName=$assetName, houseId=$houseId, houseName=$houseName, yearList=$yearList, orderStatus=$orderStatus, totalArrears=$totalArrears, unitName=$unitName)"
    }

}
