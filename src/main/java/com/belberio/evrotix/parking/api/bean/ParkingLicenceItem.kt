/*
 * Describes a plate together with belong, drivingLicense and relationship strings, as returned by
 * ParkingApi.updateParkingPlate; equality covers all four nullable fields, and only plate is
 * readable from outside.
 */
package com.belberio.evrotix.parking.api.bean

import java.io.Serializable

class ParkingLicenceItem(
    val plate: String?,
    private val belong: String?,
    private val drivingLicense: String?,
    private val relationship: String?
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParkingLicenceItem) return false

        if (plate != other.plate) return false
        if (belong != other.belong) return false
        if (drivingLicense != other.drivingLicense) return false
        if (relationship != other.relationship) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, so an item with all four fields null hashes to 0 and equals any
        // other all-null item.
        var result = plate?.hashCode() ?: 0
        result = 31 * result + (belong?.hashCode() ?: 0)
        result = 31 * result + (drivingLicense?.hashCode() ?: 0)
        result = 31 * result + (relationship?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ParkingLicenceItem(plate=$plate, belong=$belong, drivingLicense=$drivingLicense, relationship=$relationship)"
    }


    companion object {

    }
}
