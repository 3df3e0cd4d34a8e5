/*
 * Serializable settings for one community, holding start and end times as plain strings and a
 * status code that isEnabled reduces to a boolean. Equality and hashing use all seven stored
 * fields.
 */
package com.belberio.evrotix.work_order.bean

import java.io.Serializable

class NightSettings : Serializable {
    var id: Int = 0
    var communityId: String? = null
    var communityName: String? = null
    /**
     * Neither time is parsed or checked in this class, so their format and order are whatever the
     * source supplies.
     */
    var startTime: String? = null
    var endTime: String? = null
    var telephone: String? = null
    var status: Int? = null // 1 启用

    /**
     * Only an exact 1 gives true; null, 0 or any other status yields false.
     */
    val isEnabled: Boolean
        get() = status == 1

    /**
     * The id is included, so two records with identical settings but different ids are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NightSettings) return false
        if (id != other.id) return false
        if (communityId != other.communityId) return false
        if (communityName != other.communityName) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (telephone != other.telephone) return false
        if (status != other.status) return false
        return true
    }

    override fun hashCode(): Int {
        // id is a non-null Int, so it seeds the hash directly without a null fallback.
        var result = id
        result = 31 * result + (communityId?.hashCode() ?: 0)
        result = 31 * result + (communityName?.hashCode() ?: 0)
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + (telephone?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NightSettings(id=$id, communityId=$communityId, communityName=$communityName, startTime=$startTime, endTime=$endTime, telephone=$telephone, status=$status)"
    }


}
