/*
 * Serializable fee entry for one period, with a numeric amount, an expiry day and the start and
 * end days it covers.
 */
package com.belberio.module_parking.model

import java.io.Serializable

data class ParkingCardFeeRawModel(
    var period: String,
    var amount: Double,
    var expireDay: String,
    var expenditure: String,
    var startDay: String,
    var endDay: String
) : Serializable
