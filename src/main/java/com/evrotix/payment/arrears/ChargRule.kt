/*
 * Lists charge rules, each carrying the string value that stands for it.
 */
package com.evrotix.payment.arrears

/**
 * 收费规则
 *
 */

internal enum class ChargRule(val value: String) {
    /**
     * 正常收费
     */
    NORMAL("normal"),

    FIXED("fixed"),

    CYCLE_FIXED("cycleFixed"),

    CYCLE_PERIOD("cyclePeriod"),
    ;
}
