package com.evrotix.home.model.base

import androidx.annotation.Keep

/**
 * @param type 类型
 * @param extension 一些额外的字段
 * @param content 内容数据
 */
@Keep
data class HomeCardData<T>(
        var content: T?,
        var extension: Any?,
        val type: String?
) {
    /**
     * These are the values for type. HOME_OWNER_BENEFIT is the string "advertisement", so match on
     * the strings, not on the constant names.
     */
    companion object {
        /** 生活驿站 */
        const val HOME_LIFE_STATION_CARD = "lifeStation"

        /** 社区活动 */
        const val HOME_COMMUNITY_CARD = "communityActivity"

        /** 系统服务 */
        const val HOME_SYSTEM_CARD = "sysService"

        /** 办事指南 */
        const val HOME_GUID_CARD = "serviceGuide"

        /** 生活优惠 */
        const val HOME_SHOP_CARD = "shopCard"

        /** 服务发现  */
        const val HOME_DISCOVERY_CARD = "discoveryCard"

        /** 业主权益  */
        const val HOME_OWNER_BENEFIT = "advertisement"
    }
}
