/*
 * Serializable form data for reapplying a card: applicant, contact, car and house fields, all
 * non-null strings.
 */
package com.belberio.module_parking.model

import java.io.Serializable

data class ApplyCardAgainModel(
    var applyUserName: String,
    var contactInformation: String,
    var custCarNumber: String,
    var drivingLicence: String,
    var carRegistration: String,
    var houseId: String,
    var houseAddr: String,
): Serializable
