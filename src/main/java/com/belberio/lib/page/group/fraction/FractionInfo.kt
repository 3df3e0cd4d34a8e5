/*
 * Reads grid settings from the nested map stored under the fraction key in extra; a missing map or
 * any value that is not an Int keeps that setting's default.
 */
package com.belberio.lib.page.group.fraction

import kotlin.math.max

class FractionInfo(extra: HashMap<String, Any>?) {

    var maximumCount: Int = Int.MAX_VALUE
        private set

    var numerator: Int = 1
        private set

    private var denominator: Int = 1

    /**
     * Clamps to at least 1, so a stored 0 or -2 yields 1.
     */
    fun getDenominator(): Int {
        return max(denominator, 1)
    }

    init {
        val map = extra?.get("com.page.fraction.info")
        if (map is Map<*, *>) {
            maximumCount = (map["maximumCount"] as? Int)
                ?: Int.MAX_VALUE

            numerator = (map["numerator"] as? Int) ?: 1

            denominator = (map["denominator"] as? Int) ?: 1
        }
    }
}
