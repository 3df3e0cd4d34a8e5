/*
 * Serializable request body carrying a device id, its pin flag and community id.
 */
package com.evrotix.home.openDoor.model

import java.io.Serializable

data class OnTopRequest(
    val deviceId: String,
    val isHigh: Int,
    val communityId: String
) : Serializable
