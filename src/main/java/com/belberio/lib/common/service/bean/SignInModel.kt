/*
 * Gson-mapped sign-in entry state: router target, red-dot flag and visibility. Its Reporter base
 * gets an empty ReportModel as click and no view.
 */
package com.belberio.lib.common.service.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SignInModel constructor(
  /**
   * 签到跳转路由地址
   */
  @SerializedName("signInRouter")
  val signInRouter: String? = null,
  /**
   * 是否显示红点
   */
  @SerializedName("showRedDot")
  val showRedDot: Boolean = false,
  /**
   * 是否显示签到（true：显示，false：不显示）
   */
  @SerializedName("show")
  val show: Boolean = false
) : Reporter(ReportModel()) {
  /**
   * Only the three constructor fields are compared; the inherited click and view are ignored, and
   * hashCode leaves them out too.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SignInModel) return false
    if (signInRouter != other.signInRouter) return false
    if (showRedDot != other.showRedDot) return false
    if (show != other.show) return false
    return true
  }

  override fun hashCode(): Int {
    var result = signInRouter.hashCode()
    result = 31 * result + showRedDot.hashCode()
    result = 31 * result + show.hashCode()
    return result
  }
}
