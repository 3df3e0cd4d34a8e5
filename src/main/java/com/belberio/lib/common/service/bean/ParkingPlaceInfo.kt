/*
 * Carries a parking place's community, place and customer data, and every setter is private, so no
 * outside code can assign a value. Authorization is read from authStatus, where 2 means approved.
 * isAuthorized and isNotAuthorized are exact opposites, and a null status counts as not
 * authorized. isAuthorizedOwner also needs authType 0, while hasAuthorizedCustomer asks each
 * customer, passing this place's authType. equals and hashCode cover all eight fields.
 */
package com.belberio.lib.common.service.bean

import java.io.Serializable

@Suppress("MemberVisibilityCanBePrivate")
class ParkingPlaceInfo : Serializable {
  /**
   * 授权类型
   */
  var authType: Int? = null
    private set

  /**
   * 审核状态，2为已审核
   */
  private var authStatus: Int? = null

  var communityId: String? = null
    private set
  var communityName: String? = null
    private set
  var parkingPlaceId: String? = null
    private set
  var parkingPlaceInfo: String? = null
    private set
  var total: Int? = null
    private set
  var customerInfos: List<ParkingCustomerInfo>? = null
    private set

  /**
   * 是否有审核通过的业主
   */
  val isAuthorizedOwner: Boolean
    get() = authType?.let {
      // Both conditions must hold, and a null in either gives false; for example, authType 0 with
      // authStatus 1 is false.
      it == 0 && authStatus?.let { s -> s == 2 } ?: false
    } ?: false

  /**
   * 业主或有审核通过的租客
   */
  fun hasAuthorizedCustomer(): Boolean {
    var res = false
    // A null or unapproved status returns false before any customer is checked.
    if (authStatus?.let { it == 2 } != true) return false
    customerInfos?.also {
      for (info in it) {
        // The first matching customer ends the loop; a null or empty list leaves res false.
        if (info.isAuthorizedCustomer(authType)) {
          res = true
          break
        }
      }
    }
    return res
  }

  /**
   * 是否授权的车辆(审核状态是"已通过")
   */
  val isAuthorized: Boolean
    get() = authStatus?.let { it == 2 } ?: false

  /**
   * 是否未授权的车辆
   */
  val isNotAuthorized: Boolean
    get() = authStatus?.let { it != 2 } ?: true

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ParkingPlaceInfo) return false

    if (authType != other.authType) return false
    if (authStatus != other.authStatus) return false
    if (communityId != other.communityId) return false
    if (communityName != other.communityName) return false
    if (parkingPlaceId != other.parkingPlaceId) return false
    if (parkingPlaceInfo != other.parkingPlaceInfo) return false
    if (total != other.total) return false
    return customerInfos == other.customerInfos
  }

  override fun hashCode(): Int {
    // Kotlin's hashCode on a nullable value yields 0 for null, so unset fields still produce a
    // hash.
    var result = authType.hashCode()
    result = 31 * result + (authStatus.hashCode())
    result = 31 * result + (communityId.hashCode())
    result = 31 * result + (communityName.hashCode())
    result = 31 * result + (parkingPlaceId.hashCode())
    result = 31 * result + (parkingPlaceInfo.hashCode())
    result = 31 * result + (total.hashCode())
    result = 31 * result + (customerInfos.hashCode())
    return result
  }

  override fun toString(): String {
    return "ParkingPlaceInfo(authType=$authType, authStatus=$authStatus, communityId=$communityId, " +
      "communityName=$communityName, parkingPlaceId=$parkingPlaceId, parkingPlaceInfo=$parkingPlaceInfo, " +
      "total=$total, customerInfos=$customerInfos)"
  }
}
