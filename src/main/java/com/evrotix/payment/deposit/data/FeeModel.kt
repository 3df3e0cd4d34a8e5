/*
 * Describes a fee with money amounts as strings.
 */
package com.evrotix.payment.deposit.data

import androidx.annotation.Keep

@Keep
data class FeeModel(
  val id: String?,
  val title: String?,
  val availableMoney: String?,
  val arrearsMoney: String?,
  val perMonthAmount: String?,
  val isSupportPoints: Boolean
) {
  fun hasArrearsMoney(): Boolean {
    // Null or unparsable arrears count as 0.0, giving false.
    return (arrearsMoney?.toDoubleOrNull() ?: 0.0) > 0
  }
}
