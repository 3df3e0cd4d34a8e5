/*
 * Holds a fee tip's type and text, and can be rebuilt from an untyped extras map.
 */
package com.evrotix.payment.arrears

import androidx.annotation.Keep
import com.belberio.lib.network.gson.GsonAccessor
import com.google.gson.annotations.SerializedName

@Keep
data class FeeTips(
    @SerializedName("type") val type: Int = 0,
    @SerializedName("text") val text: String? = null
) {
    companion object {
        /**
         * Reads the "tips" entry and returns null if it is missing or null. Otherwise it
         * serializes the value to JSON and parses that JSON as FeeTips, turning a map-shaped value
         * into a typed one.
         */
        fun fromExtraInfo(extraInfo: HashMap<String, Any>): FeeTips? {
            val obj = extraInfo["tips"]

            return obj?.let {
                GsonAccessor.getSafeGson()
                    .fromJson(GsonAccessor.getSafeGson().toJson(it), FeeTips::class.java)
            }
        }
    }
}
