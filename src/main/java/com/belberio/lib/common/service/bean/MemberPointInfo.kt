/*
 * Carries a points balance, a membership status, a result code and optional tip and popup texts as
 * one serializable object. Two checks read memberStatus and code. equals and hashCode cover all
 * nine properties, and the five nullable ones compare and hash as null-aware values. Only the tip
 * and popup fields can change after construction.
 */
package com.belberio.lib.common.service.bean

import java.io.Serializable

/**
 * 积分信息
 */
class MemberPointInfo(
    /**
     * 积分
     */
    val pointsBalance: Long,
    // 0 非会员 1 会员
    val memberStatus: Int,

    val pid: String?,

    val code: Int,

    var showErrorTips: Boolean? = null,

    var bottomTips: String? = null,

    var pointBalanceTips: String? = null,

    var popupTitle: String? = null,

    var popupContent: String? = null
): Serializable {

    /**
     * 是否是非会员
     */
    fun isNotMember(): Boolean = memberStatus == 0

    /**
     * True only when code is exactly 100700; every other value, 0 included, gives false.
     */
    fun isCodeSuccess(): Boolean = code == 100700

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MemberPointInfo) return false

        if (pointsBalance != other.pointsBalance) return false
        if (memberStatus != other.memberStatus) return false
        if (pid != other.pid) return false
        if (code != other.code) return false
        // A null showErrorTips differs from false here, so an unset flag and a false flag make
        // unequal objects.
        if (showErrorTips != other.showErrorTips) return false
        if (bottomTips != other.bottomTips) return false
        if (pointBalanceTips != other.pointBalanceTips) return false
        if (popupTitle != other.popupTitle) return false
        if (popupContent != other.popupContent) return false

        return true
    }

    /**
     * The Long balance hashes by folding its high and low 32 bits, so a balance of 5 contributes
     * 5. Each later field is added after multiplying by 31, and a nullable field that is null adds
     * 0.
     */
    override fun hashCode(): Int {
        var result = pointsBalance.hashCode()
        result = 31 * result + memberStatus
        result = 31 * result + (pid?.hashCode() ?: 0)
        result = 31 * result + code
        result = 31 * result + (showErrorTips?.hashCode() ?: 0)
        result = 31 * result + (bottomTips?.hashCode() ?: 0)
        result = 31 * result + (pointBalanceTips?.hashCode() ?: 0)
        result = 31 * result + (popupTitle?.hashCode() ?: 0)
        result = 31 * result + (popupContent?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MemberPointInfo(pointsBalance=$pointsBalance, memberStatus=$memberStatus, pid=$pid, code=$code, showErrorTips=$showErrorTips, bottomTips=$bottomTips, pointBalanceTips=$pointBalanceTips, popupTitle=$popupTitle, popupContent=$popupContent)"
    }
}
