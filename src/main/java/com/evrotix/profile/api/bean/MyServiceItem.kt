/*
 * Describes one profile service entry read through getters. The icon can come either from a remote
 * iconUrl or from a local drawable looked up by name. Being a data class, equality covers all
 * eight fields, including code, which has no getter.
 */
package com.evrotix.profile.api.bean

import android.content.Context

import java.io.Serializable

import app.util.ResourceUtil

/**
 * @Description: 我的服务
 */
data class MyServiceItem(
    private val title: String?, // 标题
    private val iconUrl: String? = null, // 远程icon地址
    private val iconLocalUrl: String?, // 本地icon_name，客户端根据icon_name在本地查找
    private val router: String?, // 点击的跳转路由
    private val redDot: String? = null, // 角标
    private val code: String? = null, // 功能标识 服务编码
    private val eventId: String? = null,
    private val tag: String? = null, // 角标
) : Serializable {

    fun getEventId(): String? {
        return eventId
    }

    fun getIconUrl(): String? {
        return iconUrl
    }

    fun getIconResId(context: Context): Int {
        // A null local icon name is replaced with an empty string, so ResourceUtil.getDrawableId
        // always receives a non-null name. The id it returns for an unknown name depends on
        // ResourceUtil.
        return ResourceUtil.getDrawableId(context, iconLocalUrl ?: "")
    }

    fun getRedDot(): String? {
        return redDot
    }

    fun getRouter(): String? {
        return router
    }

    fun getTag(): String? {
        return tag
    }

    fun getTitle(): String? {
        return title
    }
}
