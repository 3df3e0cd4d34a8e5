/*
 * Holds one private nullable flag filled from serialized data; equality follows that flag, and
 * null hashes to 0, so two empty instances are equal.
 */
package com.evrotix.home.api.bean

import java.io.Serializable

class AutoLeverLift : Serializable {
    private var autoLeverLift: Boolean? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AutoLeverLift) return false

        if (autoLeverLift != other.autoLeverLift) return false

        return true
    }

    override fun hashCode(): Int {
        return autoLeverLift?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "AutoLeverLift(autoLeverLift=$autoLeverLift)"
    }
}
