/*
 * Request body listing the invite ids to delete in one call; ids defaults to null, and equality
 * and hashing depend on ids alone.
 */
package com.evrotix.home.model.community

import java.io.Serializable

/**
 * 批量删除邀请函的请求体
 * */
class OpenInviteDeleteRequest(private val ids: List<Int>? = null) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenInviteDeleteRequest) return false

        if (ids != other.ids) return false

        return true
    }

    override fun hashCode(): Int {
        return ids?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "OpenInviteDeleteRequest(ids=$ids)"
    }


}
