/*
 * Carries the result of an open attempt: an integer result plus an optional community, device,
 * remark, duration, batch flag, record id and open time. Only openResult is required and every
 * other field has a default, so callers name just the arguments they know. The fields are private
 * with no getters. Equality and hashing cover all eight fields.
 */
package com.evrotix.home.openDoor.model

import java.io.Serializable

class BTOpenResultRequest(

    private val openResult: Int,
    private val communityId: String? = null,
    private val deviceId: String? = null,
    private val remark: String? = null,
    private val duration: Long? = null,
    private val batchOpen: Int = 0,
    private val recordId: String? = null,
    private val openTimeUnix: Long? = null, // 开门时间

) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BTOpenResultRequest) return false

        if (openResult != other.openResult) return false
        if (communityId != other.communityId) return false
        if (deviceId != other.deviceId) return false
        if (remark != other.remark) return false
        if (duration != other.duration) return false
        if (batchOpen != other.batchOpen) return false
        if (recordId != other.recordId) return false
        if (openTimeUnix != other.openTimeUnix) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from openResult and folds in each field with multiplier 31, where null adds 0.
        // With all defaults, every later step adds 0, so the hash is openResult times 31 to the
        // seventh power.
        var result = openResult
        result = 31 * result + (communityId?.hashCode() ?: 0)
        result = 31 * result + (deviceId?.hashCode() ?: 0)
        result = 31 * result + (remark?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + batchOpen
        result = 31 * result + (recordId?.hashCode() ?: 0)
        result = 31 * result + (openTimeUnix?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BTOpenResultRequest(openResult=$openResult, communityId=$communityId, deviceId=$deviceId, remark=$remark, duration=$duration, batchOpen=$batchOpen, recordId=$recordId, openTimeUnix=$openTimeUnix)"
    }

}
