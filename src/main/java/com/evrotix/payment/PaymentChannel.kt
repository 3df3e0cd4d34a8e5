/*
 * Enumerates payment channels, each carrying a string code and a display label, both private to
 * the enum.
 */
package com.evrotix.payment

enum class PaymentChannel(private val value: String, private val desc: String) {
    POS("0", "POS"),
    BANK_TRANSFER("1", "银行转账"),
    APP("2", "悦享APP"),
    MINI_PROGRAM("3", "悦享小程序"),
    BANK_COLLECTION("4", "银行托收"),
    CASH("5", "现金"),
    PREPAID("6", "预存扣款"),
    ;
}
