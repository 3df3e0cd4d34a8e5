/*
 * Mutable serializable record of one payment transaction whose four properties define its
 * equality, hash and text form.
 */
package com.evrotix.payment.model.paid

import java.io.Serializable

class RecordInfoItem : Serializable {

    /**
     * Each lateinit field must be assigned before equals, hashCode or toString runs, or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var billTimeSection: String
    lateinit var subjectInfo: String
    /**
     * Stays 0 when never assigned, and takes part in equality like the other fields.
     */
    var subjectType = 0
    lateinit var tranFlowId: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecordInfoItem) return false

        if (billTimeSection != other.billTimeSection) return false
        if (subjectInfo != other.subjectInfo) return false
        if (subjectType != other.subjectType) return false
        if (tranFlowId != other.tranFlowId) return false

        return true
    }

    /**
     * Folds the fields with the multiplier 31 over the same set that equals compares, so equal
     * records always hash equally.
     */
    override fun hashCode(): Int {
        var result = billTimeSection.hashCode()
        result = 31 * result + subjectInfo.hashCode()
        result = 31 * result + subjectType
        result = 31 * result + tranFlowId.hashCode()
        return result
    }

    override fun toString(): String {
        return "RecordInfoItem(billTimeSection=$billTimeSection, subjectInfo=$subjectInfo, subjectType=$subjectType, tranFlowId=$tranFlowId)"
    }


}
