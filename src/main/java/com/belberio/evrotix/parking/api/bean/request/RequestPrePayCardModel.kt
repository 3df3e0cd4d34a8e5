/*
 * Holds the fields sent to prepay a parking card: the amount, the date range, the payment method
 * and a default client IP.
 */
package com.belberio.evrotix.parking.api.bean.request

import java.io.Serializable

data class RequestPrePayCardModel(
    val monthCardId: String?,
    val amount: String,
    val apiType: String,
    val mchCreateIp: String = "192.168.1.155",
    val expenditure: String,
    val startDay: String,
    val endDay: String,
    val paymentMethod: String
) : Serializable
