/*
 * Serializable basic info for a detail, with status checks and a way to wrap itself in a detail
 * item.
 */
package com.evrotix.home.decorate.bean

import app.decorate.detail.DecorateDetailItem
import java.io.Serializable

data class DetailBasicInfo(
    val communityName: String?,
    val houseInfo: String?,
    val status: String?,
    val statusName: String?,
    val contentList: List<ContentItem>,
) : Serializable {
    fun isDraftOrRejected(): Boolean =
        status == "DRAFT" ||
                status == "REJECTED"

    /**
     * Uses the same condition as isDraftOrRejected, so a null status gives false.
     */
    fun isEditable(): Boolean =
        status == "DRAFT" ||
                status == "REJECTED"

    /**
     * Wraps this info as the basicInfo of a new detail item.
     */
    fun toBuilder(): DecorateDetailItem {
        return DecorateDetailItem(basicInfo = this)
    }
}
