/*
 * Pairs an optional community id with an optional floor id, both null by default, so
 * ElevatorRequest() with no arguments is valid. Equality and hashing compare both fields, and
 * there are no getters.
 */
package com.evrotix.home.openDoor.model

import java.io.Serializable

class ElevatorRequest(

    private val communityId: String? = null,
    private val floorId: String? = null

) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ElevatorRequest) return false

        if (communityId != other.communityId) return false
        if (floorId != other.floorId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = communityId?.hashCode() ?: 0
        result = 31 * result + (floorId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ElevatorRequest(communityId=$communityId, floorId=$floorId)"
    }

}
