/*
 * Card application request; applySource defaults to 0, houseAddr is nullable but must be passed,
 * and the last three fields default to null.
 */
package com.belberio.module_parking.model

import java.io.Serializable

data class RequestApplyCardModel(
    val communityId: String,
    val houseId: String,
    val custCarNumber: String,
    val applySource: Int = 0,
    var houseAddr: String?,
    var communityName: String? = null,
    var drivingLicence: String? = null,
    var carRegistration: String? = null
) : Serializable
