/*
 * Serializable card holding appId, url and type, which only the class itself can assign. Two cards
 * are equal when all three fields match.
 */
package com.belberio.lib.common.service.bean

import java.io.Serializable

class ShareInviteCardModel : Serializable {
  /*
  card info
   */
  var appId: String? = null
    private set
  var url: String? = null
    private set
  /**
   * Defaults to 0, and because it is non-null it feeds hashCode directly without a null check.
   */
  var type = 0
    private set

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ShareInviteCardModel) return false
    if (appId != other.appId) return false
    if (url != other.url) return false
    return type == other.type
  }

  override fun hashCode(): Int {
    // Null appId and url hash to 0, consistent with equals, which accepts
    // nulls.
    var result = appId?.hashCode() ?: 0
    result = 31 * result + (url?.hashCode() ?: 0)
    result = 31 * result + type
    return result
  }

  override fun toString(): String {
    // Prints all three fields, with unset strings shown as null.
    return "ShareInviteCardModel(appId=$appId, url=$url, type=$type)"
  }

}
