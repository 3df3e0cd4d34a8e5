/*
 * Carries only the visitor record id for a car fee query; equals, hashCode and toString all use
 * that id, so two queries for the same record compare equal.
 */
package com.evrotix.home.api.bean

import java.io.Serializable

class VisitQueryCarFeeRequestModel(
    private val visitorRecordId: String
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VisitQueryCarFeeRequestModel) return false

        if (visitorRecordId != other.visitorRecordId) return false

        return true
    }

    override fun hashCode(): Int {
        return visitorRecordId.hashCode()
    }

    override fun toString(): String {
        return "VisitQueryCarFeeRequestModel(visitorRecordId=$visitorRecordId)"
    }
}
