/*
 * Serializable fee option with a text amount and a mutable isSelected flag that defaults to false.
 */
package com.belberio.module_parking.model

import java.io.Serializable

data class ParkingCashItemModel(
    val month: String,
    val amount: String,
    val startDay: String,
    val endDay: String,
    val expireDay: String,
    val expenditure: String,
    var isSelected: Boolean = false
) : Serializable
