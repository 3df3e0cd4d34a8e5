/*
 * Immutable pair of a share type and the way it opens, compared and hashed by both values;
 * toCommonShareInfo in SharingInfo builds one for each type.
 */
package com.belberio.lib.common.service.bean

import java.io.Serializable

class ShareTypeInfo(
  val shareType: Int,
  val openWay: Int
) : Serializable {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ShareTypeInfo) return false
    if (shareType != other.shareType) return false
    return openWay == other.openWay
  }

  override fun hashCode(): Int {
    var result = shareType
    result = 31 * result + openWay
    return result
  }

  override fun toString(): String {
    return "ShareTypeInfo(shareType=$shareType, openWay=$openWay)"
  }
}
