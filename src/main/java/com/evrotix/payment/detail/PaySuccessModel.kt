/*
 * Nullable totals, text and router string for a successful payment.
 */
package com.evrotix.payment.detail

import androidx.annotation.Keep

@Keep
data class PaySuccessModel(
  val totalAmount: String?,
  val totalStar: String?,
  val text: String?,
  val router: String?
)
