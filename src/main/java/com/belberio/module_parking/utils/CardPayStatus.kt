/*
 * Pairs each card payment case with its string code, OTHER being "-1".
 */
package com.belberio.module_parking.utils

enum class CardPayStatus(val payStatus: String) {

    RENEWCARD("2"),

    ADDCARD("1"),

    OTHER("-1"),
}
