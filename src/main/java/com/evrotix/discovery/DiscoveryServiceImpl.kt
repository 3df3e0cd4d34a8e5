/*
 * Exposes discovery to other modules through the IDiscoveryService route. The profile entry is
 * enabled when DiscoveryConfig finds a house in a recognised community, and openMyPost navigates
 * to the post page.
 */
package com.evrotix.discovery

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.service.IDiscoveryService

@Route(path = "/discovery/service")
class DiscoveryServiceImpl : IDiscoveryService {
    /**
     * Needs no setup, and the context is ignored.
     */
    override fun init(context: Context?) {}

    override fun isDiscoveryProfileEntryEnabled(): Boolean {
        return DiscoveryConfig.hasVerifiedHouse()
    }

    override fun openMyPost() {
        ARouter.getInstance().build("/sns/go/my/post").navigation()
    }
}
