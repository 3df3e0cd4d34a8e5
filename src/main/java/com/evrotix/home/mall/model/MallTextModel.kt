package com.evrotix.home.mall.model

import androidx.annotation.Keep

import com.belberio.lib.page.pager2.data.Pager2Model
import com.google.gson.annotations.SerializedName

/**
 * A feed tab of the mall page. Every parameter has a default, so cateId is null when the JSON
 * leaves it out.
 */
@Keep
data class MallTextModel(
  @SerializedName("cateId")
  val cateId: String? = null,
  @SerializedName("title")
  val title: String? = null
) : Pager2Model() {
  /** The tab's text. */
  override fun title(): String? = title
}
