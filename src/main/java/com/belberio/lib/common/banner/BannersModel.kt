/*
 * Gson response mapping integer keys to banner lists under the key bannersMap.
 */
package com.belberio.lib.common.banner

import android.util.ArrayMap
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BannersModel(
    @SerializedName("bannersMap") val bannersMap: ArrayMap<Int, ArrayList<BannerModel>>
)
