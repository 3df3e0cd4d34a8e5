/*
 * Carries a nullable ratio, points and factor as strings and gives value equality over all three.
 */
package com.evrotix.payment.model.prestore

import java.io.Serializable

class PointsEarnRuleInfo : Serializable {
    private var ratio : String? = null
    private var points : String? = null
    private var factor : String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointsEarnRuleInfo) return false

        if (ratio != other.ratio) return false
        if (points != other.points) return false
        if (factor != other.factor) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, so an instance with all three fields null hashes to 0. Each later
        // field is folded in with the usual multiply-by-31 step.
        var result = ratio?.hashCode() ?: 0
        result = 31 * result + (points?.hashCode() ?: 0)
        result = 31 * result + (factor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PointsEarnRuleInfo(ratio=$ratio, points=$points, factor=$factor)"
    }


}
