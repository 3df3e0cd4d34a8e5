/*
 * Wraps the reserveMobile string from ParkingApi.fetchReserveMobile, compared and hashed by that
 * string alone.
 */
package com.belberio.evrotix.parking.api.bean

import java.io.Serializable

class ParkingSystemNumModel : Serializable {
    /**
     * Because it is lateinit, equals, hashCode and toString throw
     * UninitializedPropertyAccessException until it is assigned.
     */
    lateinit var reserveMobile:String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParkingSystemNumModel) return false

        if (reserveMobile != other.reserveMobile) return false

        return true
    }

    override fun hashCode(): Int {
        return reserveMobile.hashCode()
    }

    override fun toString(): String {
        return "ParkingSystemNumModel(reserveMobile=$reserveMobile)"
    }


}
