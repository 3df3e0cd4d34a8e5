/*
 * Supplies the discovery app initializer, a new DiscoveryPageInitModule each call.
 */
package com.evrotix.discovery

import application.AppInitializer

object DiscoveryInitModuleFactory {
    fun createInitModule(): AppInitializer {
        return DiscoveryPageInitModule()
    }
}
