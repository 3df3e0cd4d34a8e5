/*
 * Provides a factory that returns a new MessageInitModule typed as AppInitializer.
 */
package com.evrotix.message

import application.AppInitializer

fun createModule(): AppInitializer {
    return MessageInitModule()
}
