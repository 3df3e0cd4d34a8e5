/*
 * Transaction detail fields, with price and star count held as strings.
 */
package com.evrotix.payment.detail

import androidx.annotation.Keep

@Keep
data class DetailInfoModel(
  val from: String?,
  val transactionId: String?,
  val billType: String?,
  val fromPush: Boolean,
  val starCount: String?,
  val totalPrice: String?
)
