/*
 * Serializable holder of a free-form page context map, read by Gson from the JSON key pageContext.
 */
package com.belberio.lib.common.page

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.HashMap

@Keep
open class PageMultiTypeContext(
    @SerializedName("pageContext") open var pageContext: HashMap<Any, Any> = hashMapOf()
) : Serializable, AnyItem
