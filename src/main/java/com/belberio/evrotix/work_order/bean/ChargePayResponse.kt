/*
 * Charge order payment data: a payType of "CMB" marks a CMB pay, whose pay code length is 20
 * instead of 4.
 */
package com.belberio.evrotix.work_order.bean

import java.io.Serializable

/**
 * 收费订单
 * */
data class ChargePayResponse(
  val payInfo: String,
  val orderNum: String,
  private val payType: String? = null
) : Serializable {

  val payCodeLength: Int
    get() = if (isCmbPay) {
      20
    } else {
      4
    }

  val isCmbPay: Boolean
    get() = payType == "CMB"
}
