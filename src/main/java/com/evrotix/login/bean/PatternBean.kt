/*
 * Serializable validation rule: a Base64-encoded pattern is matched against input, and the outcome
 * is compared with an expected condition; a message is exposed separately.
 */
package com.evrotix.login.bean

import com.blankj.utilcode.util.EncodeUtils
import java.io.Serializable
import app.util.InputUtil

data class PatternBean(
    private var pattern: String? = null,
    private var caseSensitive: Boolean? = null,
    private var condition: Boolean? = null,
    private var message: String? = null
) : Serializable {

    /**
     * The pattern is stored Base64-encoded; the match result must equal [condition].
     */
    fun matchesPattern(string: String): Boolean {
        // Decodes the pattern from Base64 and reads the bytes as UTF-8 before matching.
        val decoded = String(EncodeUtils.base64Decode(pattern), Charsets.UTF_8)
        return InputUtil.matchesPattern(
            decoded, string, !(caseSensitive ?: false)
        ) == condition
    }

    fun getMessage(): String? {
        return message
    }

}
