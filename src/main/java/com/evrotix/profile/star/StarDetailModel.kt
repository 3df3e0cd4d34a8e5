/*
 * Holds the points summary that StarDetailViewModel reads: the current balance, the soon-to-expire
 * points and the app page path. The setters are private, so other code only reads these values.
 */
package com.evrotix.profile.star

import java.io.Serializable

class StarDetailModel : Serializable {
  /**
   * 当前实时积分
   */
  var pointsBalance: Int = 0
    private set

  private var pid: String = ""

  /**
   * 即将过期积分
   */
  lateinit var expirePointInfo: ExpirePointInfo
    private set

  /**
   * 积分页应用地址
   */
  lateinit var hrtPointPageAppPath: String
    private set

  /**
   * 积分页小程序地址
   */
  private lateinit var hrtPointPageMiniPath: String

  /**
   * Compares all five fields, including the private ones; each lateinit field must be set first,
   * since reading an unset one throws UninitializedPropertyAccessException, and the same holds for
   * hashCode and toString.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StarDetailModel) return false

    if (pointsBalance != other.pointsBalance) return false
    if (pid != other.pid) return false
    if (expirePointInfo != other.expirePointInfo) return false
    if (hrtPointPageAppPath != other.hrtPointPageAppPath) return false
    if (hrtPointPageMiniPath != other.hrtPointPageMiniPath) return false

    return true
  }

  override fun hashCode(): Int {
    // Starts from the balance and folds in each field with the multiplier 31, over the same fields
    // that equals compares.
    var result = pointsBalance
    result = 31 * result + pid.hashCode()
    result = 31 * result + expirePointInfo.hashCode()
    result = 31 * result + hrtPointPageAppPath.hashCode()
    result = 31 * result + hrtPointPageMiniPath.hashCode()
    return result
  }

  override fun toString(): String {
    return "StarDetailModel(pointsBalance=$pointsBalance, pid=$pid, expirePointInfo=$expirePointInfo, hrtPointPageAppPath=$hrtPointPageAppPath, hrtPointPageMiniPath=$hrtPointPageMiniPath)"
  }


}
