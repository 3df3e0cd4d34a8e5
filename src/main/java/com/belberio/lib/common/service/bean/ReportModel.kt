/*
 * Names a tracking event with optional properties and sends it through ReportManager, falling back
 * to a caller-supplied name when eventName is null.
 */
package com.belberio.lib.common.service.bean

import android.content.Context
import androidx.annotation.Keep
import com.belberio.lib.report.ReportManager
import com.google.gson.annotations.SerializedName

@Keep
data class ReportModel constructor(
  /**
   * 事件名称
   */
  @SerializedName("eventName")
  val eventName: String? = null,
  /**
   * 属性集合
   */
  @SerializedName("properties")
  val properties: HashMap<String, Any>? = null
) {
  /**
   * 上报数据
   */
  fun report(context: Context, default: String? = null) {
    (eventName ?: default)?.let {
      // Nothing is sent when both eventName and the fallback name are null.
      ReportManager.trackEvent(context, it, properties)
    }
  }
}
