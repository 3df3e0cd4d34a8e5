/*
 * Describes one order entry from getOrderCount and converts it into a ProfileItem for the profile
 * page.
 */
package com.evrotix.profile.api.bean

import com.evrotix.profile.ProfileItem

import java.io.Serializable

/**
 * 我的订单
 */
data class MyOrderItem(
    private val key: String = "",
    private val title: String? = null, // 标题
    private val url: String = "", // 点击跳转路由
    private val redDot: String? = null, // 角标
) : Serializable {

    /**
     * The icon comes from ProfileItem.iconResForKey using the key, and url becomes the router. An
     * item built without a key passes the default empty string to both.
     */
    fun toProfileItem(): ProfileItem = ProfileItem(
        key = key,
        iconRes = ProfileItem.iconResForKey(key),
        title = title,
        router = url,
        redDot = redDot
    )
}
