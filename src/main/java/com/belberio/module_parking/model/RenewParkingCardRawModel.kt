/*
 * Pairs an optional duration with a list of card fee entries.
 */
package com.belberio.module_parking.model

import java.io.Serializable

data class RenewParkingCardRawModel(
    var duration: Int?,
    var list: List<ParkingCardFeeRawModel>
) : Serializable
