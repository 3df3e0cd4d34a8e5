/*
 * Answers community and feature-switch questions from cloud config. Each call fetches a typed
 * config by key from CloudConfigRepository. A missing config or missing field becomes false or
 * null instead of an error.
 */
package com.belberio.lib.common.utils

object CommunityConfig {
    /**
     * 是否为邻里圈社区
     */
    fun isNeighborhoodCircleCommunity(communityId: String): Boolean {
        // Comparing with == true turns a null config, null list or absent id into false.
        return CloudConfigRepository.getConfig(
            "neighborhood_circle_communityIds",
            NeighborhoodCircleConfig::class.java
        )?.communityIds?.contains(communityId) == true
    }

    /**
     * 获取电商跳转链接地址
     */
    fun getEcommerceList(communityId: String?): String? {
        if (communityId == null) {
            return null
        }
        // Beyond the null check, the id plays no part in the result; every non-null id gets the
        // same address from the config.
        return CloudConfigRepository.getConfig(
            "ecommerce_list",
            EShopCommunityListConfig::class.java
        )?.shopCardAddress
    }

    /**
     * 是否为电商社区
     */
    fun isEcommerceCommunity(communityId: String?): Boolean {
        if (communityId == null) {
            return false
        }
        // Membership is decided by the config's own containsCommunity.
        return CloudConfigRepository.getConfig(
            "ecommerce_list",
            EShopCommunityListConfig::class.java
        )?.containsCommunity(communityId) == true
    }

    /**
     * 是否开启邻里圈功能
     */
    fun isNeighborhoodCircleEnabled(): Boolean {
        // Both switches share the SwitchResult type and differ only by key.
        return CloudConfigRepository.getConfig(
            "neighborhood_circle_enabled",
            SwitchResult::class.java
        )?.enabled == true
    }


    /**
     * 是否开启现代化缴费
     */
    fun isModernPaymentEnabled(): Boolean {
        return CloudConfigRepository.getConfig(
            "modern_payment_enabled",
            SwitchResult::class.java
        )?.enabled == true
    }
}
