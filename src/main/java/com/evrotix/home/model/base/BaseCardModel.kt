/*
 * Describes one home card with a title, subtitle, router and optional HomeCardData, and gives it
 * value equality over all six fields. Two separately built cards with equal fields therefore count
 * as the same card in sets, in maps and in list diffing.
 */
package com.evrotix.home.model.base

import java.io.Serializable

class BaseCardModel(
        val title: String,
        val type: String? = null,
        val router: String,
        val showMore: Boolean = false,
        val subTitle: String,
        val data: HomeCardData<Any>? = null
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseCardModel) return false

        if (title != other.title) return false
        if (type != other.type) return false
        if (router != other.router) return false
        if (showMore != other.showMore) return false
        if (subTitle != other.subTitle) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + router.hashCode()
        result = 31 * result + showMore.hashCode()
        result = 31 * result + subTitle.hashCode()
        // A null data adds 0, while non-null data is hashed by HomeCardData's generated data-class
        // hashCode, which matches the structural check in equals.
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BaseCardModel(title=$title, type=$type, router=$router, showMore=$showMore, subTitle=$subTitle, data=$data)"
    }


}
