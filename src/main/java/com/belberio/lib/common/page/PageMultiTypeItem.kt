/*
 * Gson-mapped list entry pairing card and style types with a payload; styleType defaults to 1, is
 * mutable, and toString omits it.
 */
package com.belberio.lib.common.page

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class PageMultiTypeItem<T: AnyItem>(
    @SerializedName("cardType")
    val itemType: Int,
    @SerializedName("styleType")
    var styleType: Int = 1,
    @SerializedName("cardItem")
    val item: T
) {
    override fun toString(): String {
        return "PageMultiTypeItem(itemType=$itemType, item=$item)"
    }
}
