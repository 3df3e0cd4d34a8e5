/*
 * Holds one authenticated house with its community, keeping type and status as String codes that
 * the checks parse to integers. Any check returns false when its string is not a plain integer, so
 * "" or " 1" match nothing. The type checks each accept a fixed set of codes, and where two codes
 * are joined by ||, each side falls back to false on its own because Elvis binds tighter than ||.
 * toCommunityInfo splits off the community part.
 */
package com.belberio.lib.common.service.bean

import java.io.Serializable

/**
 * 小区房屋信息
 */
class HouseInfo: Serializable{
    lateinit var authCommunityId: String
    lateinit var authCommunityName: String
    lateinit var authHouseId: String
    lateinit var authHouseInfo: String
    // 0 屋主 1住客 2家人
    lateinit var authType: String
    lateinit var authStatus: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HouseInfo) return false

        if (authCommunityId != other.authCommunityId) return false
        if (authCommunityName != other.authCommunityName) return false
        if (authHouseId != other.authHouseId) return false
        if (authHouseInfo != other.authHouseInfo) return false
        if (authType != other.authType) return false
        if (authStatus != other.authStatus) return false

        return true
    }

    override fun hashCode(): Int {
        var result = authCommunityId.hashCode()
        result = 31 * result + authCommunityName.hashCode()
        result = 31 * result + authHouseId.hashCode()
        result = 31 * result + authHouseInfo.hashCode()
        result = 31 * result + authType.hashCode()
        result = 31 * result + authStatus.hashCode()
        return result
    }

    /**
     * True for status 2 only; "02" parses to 2 and matches, while " 2" does not parse.
     */
    fun hasAuthStatusTwo() = authStatus.toIntOrNull()?.equals(2) ?: false
    //是否是屋主
    fun isOwnerType() = authType.toIntOrNull()?.equals(0) ?: false
    //是否是屋主或住客
    fun isOwnerOrTenantType() = isOwnerType() || authType.toIntOrNull()?.equals(1) ?: false
    //是否是家人
    fun isFamilyType() = authType.toIntOrNull()?.equals(2) ?: false
    //是否是家人或访客
    fun isFamilyOrGuestType() = authType.toIntOrNull()?.equals(2) ?: false || authType.toIntOrNull()?.equals(3) ?: false
    /**
     * True for status 1 only; hasAuthStatusTwo tests 2 and isAuthStatusOneOrTwo accepts either.
     */
    fun isAuthStatusOne() = authStatus.toIntOrNull()?.equals(1) ?: false
    /**
     * Parses once and returns false early on a non-number; 1 or 2 give true, 0 gives false.
     */
    fun isAuthStatusOneOrTwo(): Boolean {
        val value = authStatus.toIntOrNull() ?: return false
        return 1 == value || value == 2
    }

    /**
     * Builds a new CommunityInfo, which equals any other with the same community id and name.
     */
    fun toCommunityInfo(): CommunityInfo {
        return CommunityInfo(authCommunityId, authCommunityName)
    }

    override fun toString(): String {
        return "[$authHouseId $authHouseInfo $authType $authStatus]"
    }
}
