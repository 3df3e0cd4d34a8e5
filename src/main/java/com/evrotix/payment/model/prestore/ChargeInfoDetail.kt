/*
 * Holds a serializable pair of a description and a money string, with equality and hashing based
 * on both values.
 */
package com.evrotix.payment.model.prestore

import java.io.Serializable

class ChargeInfoDetail(val info: String, val money: String) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChargeInfoDetail) return false

        if (info != other.info) return false
        if (money != other.money) return false

        return true
    }

    override fun hashCode(): Int {
        var result = info.hashCode()
        // Combines both fields with the 31 multiplier, so equal instances (same info and money)
        // always hash alike.
        result = 31 * result + money.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChargeInfoDetail(info=$info, money=$money)"
    }

}
