/*
 * Serializable holder for a device id, integer isHigh flag and community id.
 */
package com.evrotix.home.model.opendoor

import java.io.Serializable

data class OnTopRequest(
    val deviceId: String,
    val isHigh: Int,
    val communityId: String
) : Serializable
