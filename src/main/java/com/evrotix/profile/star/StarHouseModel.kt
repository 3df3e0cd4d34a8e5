/*
 * Holds community and house identifiers, display text, the customer name, the authentication type
 * and the amount in arrears. All nine fields are private lateinit strings with no accessors, so
 * only equals, hashCode and toString read them.
 */
package com.evrotix.profile.star

import java.io.Serializable

class StarHouseModel : Serializable {
  private lateinit var communityId: String
  private lateinit var communityMsId: String
  private lateinit var communityName: String
  private lateinit var houseId: String
  private lateinit var houseMsId: String
  private lateinit var authHouseInfo: String
  private lateinit var customerName: String
  private lateinit var authType: String
  private lateinit var arrearsAmount: String

  /**
   * Compares all nine fields in order; each must already be set, since reading an unset lateinit
   * field throws UninitializedPropertyAccessException, and hashCode and toString read them the
   * same way.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StarHouseModel) return false

    if (communityId != other.communityId) return false
    if (communityMsId != other.communityMsId) return false
    if (communityName != other.communityName) return false
    if (houseId != other.houseId) return false
    if (houseMsId != other.houseMsId) return false
    if (authHouseInfo != other.authHouseInfo) return false
    if (customerName != other.customerName) return false
    if (authType != other.authType) return false
    if (arrearsAmount != other.arrearsAmount) return false

    return true
  }

  override fun hashCode(): Int {
    var result = communityId.hashCode()
    result = 31 * result + communityMsId.hashCode()
    result = 31 * result + communityName.hashCode()
    result = 31 * result + houseId.hashCode()
    result = 31 * result + houseMsId.hashCode()
    result = 31 * result + authHouseInfo.hashCode()
    result = 31 * result + customerName.hashCode()
    result = 31 * result + authType.hashCode()
    result = 31 * result + arrearsAmount.hashCode()
    return result
  }

  /**
   * The text includes customerName and arrearsAmount, so logging it writes those values out.
   */
  override fun toString(): String {
    return "StarHouseModel(communityId=$communityId, communityMsId=$communityMsId, communityName=$communityName, houseId=$houseId, houseMsId=$houseMsId, authHouseInfo=$authHouseInfo, customerName=$customerName, authType=$authType, arrearsAmount=$arrearsAmount)"
  }

}
