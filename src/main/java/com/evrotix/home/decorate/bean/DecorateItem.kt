package com.evrotix.home.decorate.bean

import java.io.Serializable
import stringres.StringIds
import colorres.ColorRes

data class DecorateItem(
    val id: String?,
    val communityName: String?,
    val houseInfo: String?,
    val contentList: List<ContentItem>?,
    val status: String?,
    val statusName: String?,
) : Serializable {

    companion object {

        /**
         * Text resource for a draft or rejected status, null for any other status.
         */
        fun toStatusCode(status: String) = when (status) {
            "DRAFT" -> StringIds.statusDraft
            "REJECTED" -> StringIds.statusRejected
            else -> null
        }

        /**
         * Only REJECTED and CANCEL get their own color. Every other status, including DRAFT and
         * any unknown value, gets the default. Matching is exact and case-sensitive.
         */
        fun getStatusResId(status: String) =
            when (status) {
                "REJECTED" -> ColorRes.statusRejected
                "CANCEL" -> ColorRes.statusCancel
                else -> ColorRes.statusDefault
            }

    }
}
