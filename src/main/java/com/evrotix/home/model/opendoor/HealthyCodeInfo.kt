/*
 * Serializable data holder for a health code's province, name, username, app id and path.
 */
package com.evrotix.home.model.opendoor

import java.io.Serializable

data class HealthyCodeInfo(
    private val province: String,
    private val healthCodeName: String,
    val healthCodeUsername: String,
    val healthCodeAppid: String,
    val healthCodePath: String
): Serializable
