/*
 * Provides one precompiled pattern that matches any single non-digit character.
 */
package com.evrotix.discovery

import java.util.regex.Pattern

object NonDigitPatterns {
    val NON_DIGIT_PATTERN: Pattern = Pattern.compile("[^0-9]")

    fun getNonDigitPattern(): Pattern = NON_DIGIT_PATTERN
}
