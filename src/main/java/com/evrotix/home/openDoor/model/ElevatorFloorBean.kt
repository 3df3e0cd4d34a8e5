/*
 * Holds one elevator floor entry: an id, a floor name and a building-unit path name, all optional
 * and null by default. The values are read through the getters at the end. Equality and hashing
 * cover all three fields, so two entries that are all null compare equal.
 */
package com.evrotix.home.openDoor.model

import java.io.Serializable

class ElevatorFloorBean (

    private val floorId: String? = null,
    private val floorName: String? = null,
    private val buildingUnitPathName: String? = null

) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ElevatorFloorBean) return false

        if (floorId != other.floorId) return false
        if (floorName != other.floorName) return false
        if (buildingUnitPathName != other.buildingUnitPathName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = floorId?.hashCode() ?: 0
        result = 31 * result + (floorName?.hashCode() ?: 0)
        result = 31 * result + (buildingUnitPathName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ElevatorFloorBean(floorId=$floorId, floorName=$floorName, buildingUnitPathName=$buildingUnitPathName)"
    }

    /**
     * These getters return the stored values unchanged, including null.
     */
    fun getFloorId() = floorId

    fun getFloorName() = floorName

    fun getBuildingUnitPathName() = buildingUnitPathName

}
