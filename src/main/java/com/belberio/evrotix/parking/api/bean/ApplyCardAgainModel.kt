/*
 * Holds the seven string fields returned by ParkingApi.fetchMonthCardInfo, with value equality and
 * hashing over all of them.
 */
package com.belberio.evrotix.parking.api.bean

import java.io.Serializable

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
 * adding or changing members breaks reading older serialized copies.
 */
class ApplyCardAgainModel : Serializable {
    /**
     * Every field is lateinit, so reading one before it is assigned throws
     * UninitializedPropertyAccessException; equals, hashCode and toString read all seven and so
     * throw on a partly filled instance.
     */
    private lateinit var applyUserName: String

    /**
     * 联系方式
     */
    private lateinit var contactInformation: String

    private lateinit var custCarNumber: String

    /**
     * Readable from outside but writable only inside the class, as with carRegistration.
     */
    lateinit var drivingLicence: String
        private set

    lateinit var carRegistration: String
        private set

    /**
     * houseId is the only field with a public setter, so it is the only one callers can change.
     */
    lateinit var houseId: String

    private lateinit var houseAddr: String


    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ApplyCardAgainModel) return false

        if (applyUserName != other.applyUserName) return false
        if (contactInformation != other.contactInformation) return false
        if (custCarNumber != other.custCarNumber) return false
        if (drivingLicence != other.drivingLicence) return false
        if (carRegistration != other.carRegistration) return false
        if (houseId != other.houseId) return false
        if (houseAddr != other.houseAddr) return false

        return true
    }

    override fun hashCode(): Int {
        var result = applyUserName.hashCode()
        result = 31 * result + contactInformation.hashCode()
        result = 31 * result + custCarNumber.hashCode()
        result = 31 * result + drivingLicence.hashCode()
        result = 31 * result + carRegistration.hashCode()
        result = 31 * result + houseId.hashCode()
        result = 31 * result + houseAddr.hashCode()
        return result
    }

    override fun toString(): String {
        return "ApplyCardAgainModel(applyUserName=$applyUserName, contactInformation=$contactInformation, custCarNumber=$custCarNumber, drivingLicence=$drivingLicence, carRegistration=$carRegistration, houseId=$houseId, houseAddr=$houseAddr)"
    }


}
