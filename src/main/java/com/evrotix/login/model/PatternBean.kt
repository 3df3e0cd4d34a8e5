/*
 * Holds one serializable input rule: a base64-encoded regex, a case flag, an expected outcome and
 * a message. matches decodes the regex, checks it through InputUtil and compares the outcome with
 * condition, while getMessage returns the stored text. equals and hashCode both cover all four
 * fields.
 */
package com.evrotix.login.model

import com.blankj.utilcode.util.EncodeUtils

import java.io.Serializable

import app.util.InputUtil

class PatternBean : Serializable {
    // base64
    private var pattern: String? = null
    /**
     * In matches, null is treated as false, so the third argument passed to matchesPattern becomes
     * true.
     */
    private var caseSensitive: Boolean? = null
    /**
     * The expected match outcome: with false, matches returns true only when matchesPattern
     * reports false.
     */
    private var condition: Boolean? = null
    private var message: String? = null

    fun matches(string: String): Boolean {
        val regex = String(EncodeUtils.base64Decode(pattern), Charsets.UTF_8)
        return InputUtil.matchesPattern(
            regex,
            string,
            !(caseSensitive ?: false)
        ) == condition
    }

    fun getMessage(): String? {
        return message
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PatternBean) return false

        if (pattern != other.pattern) return false
        if (caseSensitive != other.caseSensitive) return false
        if (condition != other.condition) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pattern?.hashCode() ?: 0
        result = 31 * result + (caseSensitive?.hashCode() ?: 0)
        result = 31 * result + (condition?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PatternBean(pattern=$pattern, caseSensitive=$caseSensitive, condition=$condition, message=$message)"
    }
}
