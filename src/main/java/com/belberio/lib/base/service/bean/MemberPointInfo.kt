/*
 * Immutable snapshot of a member's points balance and status, with two helper flags.
 */
package com.belberio.lib.base.service.bean

import java.io.Serializable

data class MemberPointInfo(val pointsBalance: Int, val memberStatus: Int, val pid: String, val code: Int) : Serializable {

    val isMemberStatusZero: Boolean
        get() {
            return memberStatus == 0
        }

    /**
     * True only when code is exactly 100700, and every other value, including zero, is false.
     */
    val isCode100700: Boolean
        get() {
            return code == 100700
        }
}
