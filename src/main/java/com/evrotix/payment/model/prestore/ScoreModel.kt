/*
 * Holds a single serializable total amount string and compares and hashes instances by that value
 * alone.
 */
package com.evrotix.payment.model.prestore

import java.io.Serializable

class ScoreModel : Serializable {
    /**
     * Must be assigned before equals, hashCode or toString is called, because reading an unset
     * lateinit throws.
     */
    private lateinit var totalAmount: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScoreModel) return false

        if (totalAmount != other.totalAmount) return false

        return true
    }

    override fun hashCode(): Int {
        return totalAmount.hashCode()
    }

    override fun toString(): String {
        return "ScoreModel(totalAmount=$totalAmount)"
    }

}
