package com.evrotix.profile.api.bean

import java.io.Serializable

/**
 * Carries the jump address returned by getJointCardJumpUrl. It exposes the address through a
 * getter only, and equality and hashing use that single field.
 */
class CardUrlResponse : Serializable {
    /**
     * 跳转地址
     */
    private var appPath: String? = null

    fun getAppPath(): String? {
        return appPath
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardUrlResponse) return false
        if (appPath != other.appPath) return false
        return true
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode extension returns 0 for a null appPath, so a response without
        // an address hashes to 0 instead of throwing.
        return appPath.hashCode()
    }

    override fun toString(): String {
        return "CardUrlResponse(appPath=$appPath)"
    }
}
