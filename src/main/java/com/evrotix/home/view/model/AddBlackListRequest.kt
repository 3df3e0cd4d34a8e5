/*
 * Carries the fields of a blacklist addition request, all optional and private, with equality,
 * hashing and text built over those five fields.
 */
package com.evrotix.home.view.model

import java.io.Serializable

class AddBlackListRequest(
    private val communityId:String?=null,
    private val scopeType:Int?=null,
    private val blacklistSource:Int?=null,
    private val addReason:String?=null,
    private val visitors:List<VisitorsItem>?=null
):Serializable {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddBlackListRequest) return false

        if (communityId != other.communityId) return false
        if (scopeType != other.scopeType) return false
        if (blacklistSource != other.blacklistSource) return false
        if (addReason != other.addReason) return false
        // visitors uses list equality, so two lists with equal items in the same order match.
        if (visitors != other.visitors) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes to 0, so an all-null request hashes to 0. Each field is folded in
        // with the 31 multiplier over the same fields equals compares, which keeps the two
        // consistent.
        var result = communityId.hashCode()
        result = 31 * result + scopeType.hashCode()
        result = 31 * result + blacklistSource.hashCode()
        result = 31 * result + addReason.hashCode()
        result = 31 * result + visitors.hashCode()
        return result
    }

    override fun toString(): String {
        return "AddBlackListRequest(communityId=$communityId, scopeType=$scopeType, blacklistSource=$blacklistSource, addReason=$addReason, visitors=$visitors)"
    }

}
