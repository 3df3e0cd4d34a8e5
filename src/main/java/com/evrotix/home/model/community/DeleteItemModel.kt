/*
 * Pairs an optional visitor id with an optional org id, both null by default, under value
 * equality.
 */
package com.evrotix.home.model.community

import java.io.Serializable

class DeleteItemModel : Serializable {
    var visitorId: Int? = null
    var orgId: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteItemModel) return false

        if (visitorId != other.visitorId) return false
        if (orgId != other.orgId) return false

        return true
    }

    override fun hashCode(): Int {
        // A null visitorId counts as 0; for example, visitorId 5 and orgId null give 31*5+0 = 155.
        var result = visitorId ?: 0
        result = 31 * result + (orgId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DeleteItemModel(visitorId=$visitorId, orgId=$orgId)"
    }
}
