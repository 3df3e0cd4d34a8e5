/*
 * Base type holding optional click and view ReportModel strategies, which Gson reads under the
 * keys click and view.
 */
package com.belberio.lib.common.service.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class Reporter(
  /**
   * 点击上报策略
   */
  @SerializedName("click")
  val click: ReportModel? = null,
  /**
   * 展示上报策略
   */
  @SerializedName("view")
  val view: ReportModel? = null
)
