/*
 * Holds a deposit calculation result; Gson fills items from the giftPointsDetailMap key, while
 * amount and type stay mutable.
 */
package com.evrotix.payment.deposit.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DepositCalculateResponse(
  val totalPoints: Long,
  val totalMoney: String?,
  val month: Int,
  @SerializedName("giftPointsDetailMap") val items: Map<String, DepositAmountModel>?,
  var amount: String?,
  var type: Int
) {
  companion object {
    /**
     * Zero totals with null items.
     */
    val ZERO = DepositCalculateResponse(0L, "0.00", 0, null, "0.00", 0)
  }
}
