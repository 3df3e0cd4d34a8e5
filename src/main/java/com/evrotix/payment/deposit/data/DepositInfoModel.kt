/*
 * Wraps deposit info taken from the prestoreInfo entry of an extra-info map.
 */
package com.evrotix.payment.deposit.data

import androidx.annotation.Keep
import com.belberio.lib.network.gson.GsonAccessor
import com.google.gson.annotations.SerializedName

@Keep
data class DepositInfoModel(
  @SerializedName("info") val info: String?,
  @SerializedName("prestoreDetailRequest") val depositInfoDetail: HashMap<String, Any>?
) {
  companion object {
    fun parseFromExtraInfo(extraInfo: HashMap<String, Any>): DepositInfoModel? {
      // Returns null when the key is absent; otherwise the value is written to JSON and parsed
      // back, turning map-shaped data into this model.
      return extraInfo["prestoreInfo"]?.run {
        GsonAccessor.safeGson.fromJson(
          GsonAccessor.safeGson.toJson(this),
          DepositInfoModel::class.java
        )
      }
    }
  }
}
