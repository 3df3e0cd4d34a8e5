/*
 * Serializable list entry for a decoration record; its companion maps raw status strings to string
 * and color resources.
 */
package com.evrotix.home.decorate.bean

import java.io.Serializable
import com.belberio.evrotix.R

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
            "DRAFT" -> R.string.decorate_status_draft
            "REJECTED" -> R.string.decorate_status_rejected
            else -> null
        }

        /**
         * Color resource for a status: rejected and cancelled each get their own color, and every
         * other string, including unknown ones, falls back to the default color.
         */
        fun getStatusResId(status: String) =
            when (status) {
                "REJECTED" -> R.color.decorate_status_rejected
                "CANCEL" -> R.color.decorate_status_cancel
                else -> R.color.decorate_status_default
            }

    }
}
