/*
 * Decides whether the discovery features apply to the current user by checking communities from
 * the login service against CommunityConfig. hasVerifiedHouse first checks isLoggedIn, which
 * returns CommunityConfig.isNeighborhoodCircleEnabled(), and then scans the house list.
 * isDiscoveryOpen combines a check of the current community with a locally stored switch.
 */
package com.evrotix.discovery

import com.blankj.utilcode.util.SPUtils
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.utils.CommunityConfig
import delegate.LazyServiceDelegate

object DiscoveryConfig {
    /**
     * 是否有房屋属于 CommunityConfig 认可的社区
     */
    fun hasVerifiedHouse(): Boolean {
        if (isLoggedIn()) {
            val serviceLazy = LazyServiceDelegate<ILoginService>(
                null,
                ILoginService::class
            )

            // Returns true at the first house whose authCommunityId is recognised; a null list or
            // no match falls through to false.
            serviceLazy.value.getHouseList()?.forEach {
                if (CommunityConfig.isNeighborhoodCircleCommunity(it.authCommunityId)) {
                    return true
                }
            }
        } else {
            return false
        }

        return false
    }

    fun isLoggedIn(): Boolean {
        return CommunityConfig.isNeighborhoodCircleEnabled()
    }

    fun isDiscoveryOpen(): Boolean {
        //先获取当前的社区id
        val serviceLazy = LazyServiceDelegate<ILoginService>(
            null,
            ILoginService::class
        )
        val commId = serviceLazy.value.getCurrCommunity()?.communityId ?: ""
        val open = SPUtils.getInstance()
            .getBoolean("discovery_switch_open", false)
        // Either source opens discovery, and the stored discovery_switch_open flag defaults to
        // false when it was never written.
        return CommunityConfig.isNeighborhoodCircleCommunity(commId) || open
    }
}
