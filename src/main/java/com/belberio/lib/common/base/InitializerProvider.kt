/*
 * Supplies the app initializer that registers state-page icons at startup.
 */
package com.belberio.lib.common.base

import application.AppInitializer

fun createInitializer(): AppInitializer {
    return StateMappingInitializer()
}
