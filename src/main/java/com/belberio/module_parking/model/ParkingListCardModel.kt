/*
 * Holds one parking card's fields as a Serializable record; indate, duration, cause and maxTime
 * are nullable, and all others are required.
 */
package com.belberio.module_parking.model

import java.io.Serializable

data class ParkingListCardModel(
    val communityName: String,
    val carNo: String,
    val indate: String?,
    val cardStatus: String,
    val cardId: String,
    val duration: String?,
    val cause: String?,
    val maxTime: String?,
    val communityId: String,
    val monthCardDescribe: Int
) : Serializable
