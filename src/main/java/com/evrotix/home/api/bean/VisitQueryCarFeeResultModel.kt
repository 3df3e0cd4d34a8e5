/*
 * Holds the pay link from a car fee query, which can only be set inside the class; equality uses
 * that link alone.
 */
package com.evrotix.home.api.bean

import java.io.Serializable

class VisitQueryCarFeeResultModel : Serializable {
    var payLink: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VisitQueryCarFeeResultModel) return false

        if (payLink != other.payLink) return false

        return true
    }

    override fun hashCode(): Int {
        // A null link hashes to 0.
        return payLink.hashCode()
    }

    override fun toString(): String {
        return "VisitQueryCarFeeResultModel(payLink=$payLink)"
    }
}
