/*
 * Non-null bill fields shown on a payment detail.
 */
package com.evrotix.payment.detail

import androidx.annotation.Keep

@Keep
data class PayDetailBillModel(
  val houseName: String,
  val billTimeSpan: String,
  val tranFlowId: String,
  val assetType: Int
)
