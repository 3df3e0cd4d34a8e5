/*
 * A serializable payload that reports the door-opening result for one device, with an optional
 * remark.
 */
package com.evrotix.home.model.opendoor

import java.io.Serializable

data class BTOpenResultRequest(
    val deviceId: String,
    val openResult: Int,
    val remark: String? = null
) : Serializable
