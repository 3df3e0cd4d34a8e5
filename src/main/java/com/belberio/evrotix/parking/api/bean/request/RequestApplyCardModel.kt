/*
 * Holds the fields sent to apply for a parking card, with a community, house and car number; the
 * source defaults to 0.
 */
package com.belberio.evrotix.parking.api.bean.request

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
