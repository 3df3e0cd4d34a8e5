/*
 * Carries only the visitor record id for a cancel request; equals, hashCode and toString all use
 * that id, so two requests for one record compare equal.
 */
package com.evrotix.home.api.bean

import java.io.Serializable

class VisitCancelRequestModel(
    private val visitorRecordId: String
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VisitCancelRequestModel) return false

        if (visitorRecordId != other.visitorRecordId) return false

        return true
    }

    override fun hashCode(): Int {
        return visitorRecordId.hashCode()
    }

    override fun toString(): String {
        return "VisitCancelRequestModel(visitorRecordId=$visitorRecordId)"
    }
}
