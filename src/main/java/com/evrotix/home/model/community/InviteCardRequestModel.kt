/*
 * Carries the fields sent when a resident creates a visitor invitation, with all values fixed at
 * construction. Every property is a private val, so the values are read only by equals, hashCode,
 * toString or reflective serialization. Unlike InviteCardItemModel, the visit date is a plain
 * String here and the target is a roomId instead of a houseId. carNumber, phoneType and the two
 * door-grant flags are nullable, so a null flag means the caller did not supply that grant.
 */
package com.evrotix.home.model.community

import java.io.Serializable

class InviteCardRequestModel(
    private val userName: String,
    private val orgName: String,
    private val orgId: String,
    private val phonenumber: String,
    private val master: String,
    private val roomId: String,
    private val roomAddr: String,
    private val estimatedTime: String,
    private val carNumber: String?,
    private val phoneType: String?,
    private val visitReason: Int,
    private val authorizeBTDoors: Boolean?,
    private val authorizeQRDoors: Boolean?
) : Serializable {

    /**
     * Compares all thirteen constructor values, with nullable ones matching only when both are
     * null or both are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InviteCardRequestModel) return false

        if (userName != other.userName) return false
        if (orgName != other.orgName) return false
        if (orgId != other.orgId) return false
        if (phonenumber != other.phonenumber) return false
        if (master != other.master) return false
        if (roomId != other.roomId) return false
        if (roomAddr != other.roomAddr) return false
        if (estimatedTime != other.estimatedTime) return false
        if (carNumber != other.carNumber) return false
        if (phoneType != other.phoneType) return false
        if (visitReason != other.visitReason) return false
        if (authorizeBTDoors != other.authorizeBTDoors) return false
        if (authorizeQRDoors != other.authorizeQRDoors) return false

        return true
    }

    /**
     * Uses the same thirteen fields as equals, hashing each null value to 0 so that absent
     * optional values hash consistently.
     */
    override fun hashCode(): Int {
        var result = userName.hashCode()
        result = 31 * result + orgName.hashCode()
        result = 31 * result + orgId.hashCode()
        result = 31 * result + phonenumber.hashCode()
        result = 31 * result + master.hashCode()
        result = 31 * result + roomId.hashCode()
        result = 31 * result + roomAddr.hashCode()
        result = 31 * result + estimatedTime.hashCode()
        result = 31 * result + (carNumber?.hashCode() ?: 0)
        result = 31 * result + (phoneType?.hashCode() ?: 0)
        result = 31 * result + visitReason
        result = 31 * result + (authorizeBTDoors?.hashCode() ?: 0)
        result = 31 * result + (authorizeQRDoors?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InviteCardRequestModel(userName=$userName, orgName=$orgName, orgId=$orgId, phonenumber=$phonenumber, master=$master, roomId=$roomId, roomAddr=$roomAddr, estimatedTime=$estimatedTime, carNumber=$carNumber, phoneType=$phoneType, visitReason=$visitReason, authorizeBTDoors=$authorizeBTDoors, authorizeQRDoors=$authorizeQRDoors)"
    }


}
