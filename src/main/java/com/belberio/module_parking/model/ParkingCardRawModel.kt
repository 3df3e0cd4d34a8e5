/*
 * Serializable parking card record tied to a community, where endTime, communityName, cause,
 * maxTime and duration may be null and monthCardDescribe is an integer.
 */
package com.belberio.module_parking.model

import java.io.Serializable

data class ParkingCardRawModel(
    var monthCardId: String,
    var endTime: String?,
    var plateNum: String,
    var communityName: String?,
    var cardStatus: String,
    var cause: String?,
    var maxTime: String?,
    var monthCardDescribe: Int,
    var duration: String?,
    var communityId: String
) : Serializable
