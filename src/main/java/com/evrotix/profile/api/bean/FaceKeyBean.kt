/*
 * Holds the face index response: the current user's entry and the list of member entries, both
 * nullable and read-only.
 */
package com.evrotix.profile.api.bean

import java.io.Serializable

class FaceKeyBean : Serializable {
    private var mineInfo: FaceKeyInfo? = null
    private var members: List<FaceKeyInfo>? = null

    fun getMembers(): List<FaceKeyInfo>? {
        return members
    }

    fun getMineInfo(): FaceKeyInfo? {
        return mineInfo
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FaceKeyBean) return false
        if (mineInfo != other.mineInfo) return false
        if (members != other.members) return false
        return true
    }

    override fun hashCode(): Int {
        // A null part hashes to 0. The list hash is built from each FaceKeyInfo hash, so two beans
        // are equal only when their member lists match element by element under
        // FaceKeyInfo.equals.
        return (mineInfo.hashCode() * 31) + members.hashCode()
    }

    override fun toString(): String {
        return "FaceKeyBean(mineInfo=$mineInfo, members=$members)"
    }
}
