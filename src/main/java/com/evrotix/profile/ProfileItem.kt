/*
 * Describes one entry of the profile screen: a key that other code matches on, an icon, a title
 * given as text or as a string resource, a mutable tag, an optional router path and a red-dot
 * value. The companion holds fixed item lists and a lookup from order keys to icons. The menu keys
 * questionnaire and myFaceKey are the ones BottomListMenuController edits or removes.
 */
package com.evrotix.profile

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.io.Serializable

/**
 * As a data class, equality compares every field, including the mutable tag, so an item whose tag
 * changes is no longer equal to a copy taken before the change.
 */
data class ProfileItem(
    val key: String? = "",
    @DrawableRes val iconRes: Int,
    val title: String? = null,
    @StringRes val titleRes: Int? = null,
    var tag: String? = null,
    val router: String? = null,
    val redDot: String? = null,
) : Serializable {
    /**
     * The lists are built once, when the companion is first used, and keep the order written here.
     */
    companion object {
        /**
         * 我的订单
         */
        private val orderItems = listOf(
            ProfileItem(
                key = "allOrder",
                iconRes = ProfileDrawableRes.iconOrder,
                titleRes = ProfileStringRes.titleAllOrder,
            ),
            ProfileItem(
                key = "notPaid",
                iconRes = ProfileDrawableRes.iconOrder,
                titleRes = ProfileStringRes.titleNotPaid,
            ),
            ProfileItem(
                key = "audit",
                iconRes = ProfileDrawableRes.iconAudit,
                titleRes = ProfileStringRes.titleAudit,
                redDot = "1"
            ),
            ProfileItem(
                key = "delivered",
                iconRes = ProfileDrawableRes.iconDelivered,
                titleRes = ProfileStringRes.titleDelivered,
            ),
            ProfileItem(
                key = "notEvaluated",
                iconRes = ProfileDrawableRes.iconNotEvaluated,
                titleRes = ProfileStringRes.titleNotEvaluated,
            ),
        )

        /**
         * 我的， 菜单
         */
        private val menuItems = listOf(
            ProfileItem(
                key = "questionnaire",
                iconRes = ProfileDrawableRes.iconQuestionnaire,
                titleRes = ProfileStringRes.titleQuestionnaire
            ),
            ProfileItem(
                key = "myFaceKey",
                iconRes = ProfileDrawableRes.iconFaceKey,
                titleRes = ProfileStringRes.titleFaceKey,
                router = "/profile/go/faceKey"
            ),
            ProfileItem(
                key = "about",
                iconRes = ProfileDrawableRes.iconAbout,
                titleRes = ProfileStringRes.titleAbout,
            ),
            ProfileItem(
                key = "setting",
                iconRes = ProfileDrawableRes.iconSetting,
                titleRes = ProfileStringRes.titleSetting,
                router = "/profile/go/settings"
            )
        )

        /**
         * Returns the shared list itself. The list is read-only, but its items are the same
         * instances for every caller, so setting tag on one changes it for all holders.
         */
        fun getMenuItems(): List<ProfileItem> {
            return menuItems
        }

        @DrawableRes
        fun iconResForKey(key: String): Int {
            // Keys not listed fall back to the order icon; for example, allOrder gives iconOrder,
            // the same as notPaid.
            return when (key) {
                "delivered" -> ProfileDrawableRes.iconDelivered
                "audit" -> ProfileDrawableRes.iconAudit
                "notEvaluated" -> ProfileDrawableRes.iconNotEvaluated
                "notPaid" -> ProfileDrawableRes.iconOrder
                else -> ProfileDrawableRes.iconOrder
            }
        }
    }
}
