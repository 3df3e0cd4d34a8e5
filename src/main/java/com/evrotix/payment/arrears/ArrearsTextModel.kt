/*
 * Holds a period name and payment tip text read by Gson. It is compared and hashed by both fields,
 * either of which may be null.
 */
package com.evrotix.payment.arrears

import com.google.gson.annotations.SerializedName

class ArrearsTextModel {

    @SerializedName("periodName")
    var periodName: String? = null
    @SerializedName("paymentTips")
    var paymentTips: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArrearsTextModel) return false

        if (periodName != other.periodName) return false
        return paymentTips == other.paymentTips
    }

    /**
     * Combines both fields as equals does, with a null counting as 0, so equal models hash alike.
     */
    override fun hashCode(): Int {
        var result = periodName?.hashCode() ?: 0
        result = 31 * result + (paymentTips?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ArrearsTextModel(periodName=$periodName, paymentTips=$paymentTips)"
    }
}
