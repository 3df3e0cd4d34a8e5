/*
 * Gson-mapped page of typed items, with the contexts for requesting the previous and next pages.
 * Both contexts default to emptyPageContext() and may be null, and @Keep stops the class from
 * being stripped.
 */
package com.belberio.lib.common.page

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList
import java.util.HashMap

@Keep
data class PageMultiType<T : AnyItem>(
  @SerializedName("items") val items: ArrayList<PageMultiTypeItem<T>> = arrayListOf(),
  @SerializedName("previousPageContext") var previousPageContext: HashMap<Any, Any>? = emptyPageContext(),
  @SerializedName("nextPageContext") var nextPageContext: HashMap<Any, Any>? = emptyPageContext(),
)
