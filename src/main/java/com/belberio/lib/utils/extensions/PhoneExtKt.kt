/*
 * Masks, prefixes and checks phone numbers. maskPhone hides the middle, formatPhoneWithCode
 * applies it after deciding how the receiver's country code is shown, and isValidPhone accepts 11-
 * or 8-character numbers.
 */
package com.belberio.lib.utils.extensions

import java.util.regex.Pattern

// 脱敏
fun String.maskPhone(): String {
    // Under 7 characters nothing changes. Lengths 7–8 keep one leading and three trailing
    // characters, so "12345678" becomes "1****678"; longer strings keep three and four.
    if (this.length < 7) return this
    return if (this.length  <= 8) {

        replace(Regex("(\\w).*(\\w{3})"), "$1****$2")
    }else {

        replace(Regex("(\\w{3}).*(\\w{4})"), "$1****$2")
    }
}

/**
 * The receiver is the country code. An empty code masks the number alone and "+86" drops the
 * prefix. Any other code goes before the masked number with a space, and a null or empty mobile is
 * returned as it is.
 */
fun String.formatPhoneWithCode(mobile: String?): String? {
    var formatMobile: String? = mobile
    if (this.isEmpty()) {
        formatMobile = mobile?.maskPhone() ?: ""
    } else if (mobile.isNullOrEmpty()) {
        // 号码为空时原样返回
    } else if (this == "+86") {
        formatMobile = "${mobile.maskPhone()}"
    } else if (this == "+852" || this == "+853") {
        formatMobile = "${this} ${mobile.maskPhone()}"
    } else {
        formatMobile = "${this} ${mobile.maskPhone()}"
    }
    return formatMobile
}

// 验证
fun String.isValidPhone(): Boolean {
    // Eleven characters must be 1, then 3–9, then nine digits; eight must start with 5, 6 or 9.
    return if (this.length != 11 && this.length != 8) false
    else if (this.length == 11) {
        val pattern = "^(?:(?:\\+|00)86)?1[3-9]\\d{9}$"
        Pattern.compile(pattern).matcher(this)
            .matches()
    } else if (this.length == 8) {
        val pattern = "^(5|6|9)\\d{7}$"
        Pattern.compile(pattern).matcher(this)
            .matches()
    } else {
        false
    }
}
