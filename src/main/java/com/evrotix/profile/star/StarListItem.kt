/*
 * One points-change row; @Keep stops code shrinking from renaming or removing it.
 */
package com.evrotix.profile.star

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class StarListItem(
  /**
   * 变化摘要
   */
  val desc: String?,
  /**
   * 变化日期时间
   */
  val updateTs: String,
  /**
   * 变化积分数值
   */
  val pointsDesc: String
) : Serializable
