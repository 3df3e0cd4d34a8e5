/*
 * Card pre-payment request; all fields are Strings, and mchCreateIp has a fixed default when not
 * given.
 */
package com.belberio.module_parking.model

import java.io.Serializable

data class RequestPrePayCardModel(
    val monthCardId: String,
    val amount: String,
    val apiType: String,
    val mchCreateIp: String = "192.168.1.155",
    val expenditure: String,
    val startDay: String,
    val endDay: String
) : Serializable
