/*
 * Holds an event id and a message as read-only nullable fields, with value equality over both
 * fields.
 */
package com.evrotix.profile.api.bean

import java.io.Serializable

class Extras : Serializable {
    private var eventId: String? = null
    private var expMsg: String? = null

    fun getEventId(): String? {
        return eventId
    }

    fun getExpMsg(): String? {
        return expMsg
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Extras) return false
        if (eventId != other.eventId) return false
        if (expMsg != other.expMsg) return false
        return true
    }

    override fun hashCode(): Int {
        // Each null field contributes 0. For example, eventId null and expMsg "a" give 0 * 31 + 97
        // = 97.
        return (eventId.hashCode() * 31) + expMsg.hashCode()
    }

    override fun toString(): String {
        return "Extras(eventId=$eventId, expMsg=$expMsg)"
    }
}
