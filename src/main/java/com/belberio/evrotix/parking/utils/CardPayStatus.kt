/*
 * Pairs each card payment kind with its string code, OTHER being "-1".
 */
package com.belberio.evrotix.parking.utils

/**
 * 支付状态
 */
enum class CardPayStatus(
    val value: String
) {

    OTHER("-1"),

    /**
     * 购买月卡
     */
    ADD_CARD("1"),

    /**
     * 月卡续期
     */
    RENEW_CARD("2");

}
